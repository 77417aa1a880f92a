package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One cell of the achievement grid. It keeps the hash code of the bean it was built from, so a
 * tap finds that bean again.
 */
public class MyAchievementListData {
    private FeatureImage image;
    private int hashCode;

    public MyAchievementListData(MyAchievementBean achievement) {
        image = achievement.getImage();
        hashCode = achievement.hashCode();
    }

    public FeatureImage getImage() {
        return image;
    }

    public int getHashCode() {
        return hashCode;
    }
}
