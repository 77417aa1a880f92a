package com.ixvovo.mmrmbrand.helper;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * The carousel layout manager of the brand slide menu.
 */
public class CustomCarouselLayoutManager extends CarouselLayoutManager {

    public CustomCarouselLayoutManager(int orientation, boolean circleLayout) {
        super(orientation, circleLayout);
    }
}
