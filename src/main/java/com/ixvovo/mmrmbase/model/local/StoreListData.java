/*
 * Holds one store's display data for store lists and maps. The constructor copies the basic fields
 * from a StoreInformationBean, and setters fill in the brand name and image, the image type, the
 * distance and the map pins. Most getters replace a null with an empty string or a fresh object,
 * so callers rarely see null. Distance is worked out by the static getDistanceNumber, stored with
 * setDistance, and then turned into text by getDistanceText, which uses string resources looked up
 * by name through AppManager.
 */
package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.location.Location;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.math.BigDecimal;

public class StoreListData {

    private int brandId;
    private String brandName;
    private String brandImageUrl;
    private String storeImageType;
    private int storeId;
    private String storeName;
    private String storeAddress;
    private String storeTel;
    private String storeImageUrl;
    private LocationBean storeLocation;
    private float distance;
    private FeatureImage mapPinSelected;
    private FeatureImage mapPinUnselect;
    private StoreInformationBean storeInformationBean;

    public StoreListData() {

    }
    public StoreListData(StoreInformationBean storeInformationBean) {
        // A missing brand id becomes -1, so getBrandId still returns a value when the store has no
        // brand.
        this.brandId = storeInformationBean.getBrand_id() != null ? storeInformationBean.getBrand_id() : -1;
        this.storeId = storeInformationBean.getStore_id();
        this.storeName = storeInformationBean.getTitle();
        this.storeAddress = storeInformationBean.getAddress();
        this.storeTel = storeInformationBean.getTel();
        // The bean's feature image is read directly, so this constructor expects the bean to carry
        // a non-null feature image.
        this.storeImageUrl = storeInformationBean.getFeature_image().getUrl();
        this.storeLocation = storeInformationBean.getLocation();

        // The source bean is kept whole so getStoreInformationBean can return it later.
        this.storeInformationBean = storeInformationBean;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    /**
     * The field storeImageType chooses which stored URL to return, so it must be set before this
     * call: a null type reaches the switch and throws. Unlike getBrandImageUrl and
     * getStoreImageUrl, the "brand" and "store" cases return the raw field, which can be null. Any
     * unknown type falls through to an empty string.
     */
    public String getDisplayImageUrl() {
        switch (storeImageType) {
            case "brand":
                return brandImageUrl;
            case "store":
                return storeImageUrl;
            case "none":
            default:
                return "";
        }
    }

    public float getDistance() {
        return distance;
    }

    public String getDistanceText(Context context) {
        // A distance of exactly 0 is treated as unknown, because getDistanceNumber returns 0 when
        // the store has no coordinates. The placeholder string is shown instead of "0 m".
        if (distance == 0.0) {
            return context.getString(AppManager.getInstance().getStringId("g_distanceplaceholder"));
        } else {
            return convertDistanceToText(context, distance);
        }
    }

    public FeatureImage getMapPinSelected() {
        // When no pin is set, each call builds a new empty FeatureImage. That object is not
        // stored, so changes to it are lost.
        return mapPinSelected == null ? new FeatureImage() : mapPinSelected;
    }

    public FeatureImage getMapPinUnselect() {
        return mapPinUnselect == null ? new FeatureImage() : mapPinUnselect;
    }

    public String getStoreAddress() {
        return storeAddress == null ? "" : storeAddress;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * This getter returns the raw value, which is null until setStoreImageType is called.
     */
    public String getStoreImageType() {
        return storeImageType;
    }

    public String getStoreImageUrl() {
        return storeImageUrl == null ? "" : storeImageUrl;
    }

    public StoreInformationBean getStoreInformationBean() {
        // When no bean is set, a new empty bean is returned on each call and not stored.
        return storeInformationBean == null ? new StoreInformationBean() : storeInformationBean;
    }

    public LocationBean getStoreLocation() {
        return storeLocation == null ? new LocationBean() : storeLocation;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public String getStoreTel() {
        return storeTel == null ? "" : storeTel;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMapPinSelected(FeatureImage mapPinSelected) {
        this.mapPinSelected = mapPinSelected;
    }

    public void setMapPinUnselect(FeatureImage mapPinUnselect) {
        this.mapPinUnselect = mapPinUnselect;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreImageType(String storeImageType) {
        this.storeImageType = storeImageType;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public void setStoreInformationBean(StoreInformationBean storeInformationBean) {
        this.storeInformationBean = storeInformationBean;
    }

    public void setStoreLocation(LocationBean storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    /**
     * Returns the distance in meters from Location.distanceBetween, which writes its result into
     * the first slot of the array. A store latitude or longitude of exactly 0 counts as missing,
     * and the method returns 0, which getDistanceText later shows as the placeholder. For example,
     * a store at (0, 121.5) gives 0 without any calculation.
     */
    public static float getDistanceNumber(Location currentLocation, LocationBean storeLocation) {
        float[] distance = new float[1];
        if (storeLocation.getLatitude() == 0.0f || storeLocation.getLongitude() == 0.0f) {
            return 0.0f;
        } else {
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), storeLocation.getLatitude(), storeLocation.getLongitude(), distance);
            return distance[0];
        }
    }

    /**
     * Distances under 1000 m are shown in meters and all others in kilometers, each rounded half
     * up to one decimal. For example, 523.46 becomes 523.5 with g_distancemeter, and 1234 becomes
     * 1.234, then 1.2, with g_distancekilometer. BigDecimal is built from the exact binary value
     * of the float, so a value just below .x5 rounds down.
     */
    private String convertDistanceToText(Context context, float distance) {
        StringBuilder distanceBuilder;
        if (distance < 1000) {
            BigDecimal decimal = new BigDecimal(distance);
            decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            float showDistance = (float) decimal.doubleValue();
            distanceBuilder = new StringBuilder(context.getString(AppManager.getInstance().getStringId("g_distancemeter"), showDistance));
        } else {
            BigDecimal decimal = new BigDecimal(distance / 1000f);
            decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            float showDistance = (float) decimal.doubleValue();
            distanceBuilder = new StringBuilder(context.getString(AppManager.getInstance().getStringId("g_distancekilometer"), showDistance));
        }

        return distanceBuilder.toString();
    }

}
