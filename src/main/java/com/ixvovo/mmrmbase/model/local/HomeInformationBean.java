package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The information items of the home screen: the top bar and the left column.
 */
public class HomeInformationBean {
    private List<InformationModel> top;
    private List<InformationModel> left;

    public List<InformationModel> getTop() {
        return top == null ? new ArrayList<>() : top;
    }

    public List<InformationModel> getLeft() {
        return left == null ? new ArrayList<>() : left;
    }
}
