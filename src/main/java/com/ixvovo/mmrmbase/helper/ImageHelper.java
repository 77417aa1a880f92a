/*
 * Static helpers load remote images through Glide, either into ImageViews or as bitmaps passed to
 * callbacks. Images can be plain, cut with rounded corners, made circular with an optional white
 * border, or sized by density as map pins. loadImage, loadImageWithCorner and loadRoundImage share
 * one flow: stop if the activity is destroyed or the view is null, show the default placeholder
 * mipmap for an empty url, and paint a placeholder colour behind the image while it loads. That
 * colour is cleared on success and set again on failure, and an optional ImageLoadListener is
 * notified. Colours and mipmaps are looked up by name through AppManager, and shorter overloads
 * fill in 0 ids and a null listener.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.theme.AppManager;

import static app.helper.AndroidUtils.isActivityDestroyed;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageHelper {

    /**
     * The display density of xxhdpi screens; the width and height passed to the map-pin loader are
     * treated as xxhdpi pixels.
     */
    private static final float XXHDPI_SCALE_FACTOR = 3f;

    // Draws the bitmap centred on a slightly larger canvas with a white circular border around it.
    private static Drawable createRoundImageWithBorder(Context context, Bitmap bitmap) {
        // The border is 5% of the shorter side, truncated to whole pixels: a 200x100 bitmap gives
        // borderSize 5 and a 105x105 canvas.
        float borderSize = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) * 0.05f);
        float roundedSize = (int) Math.min(bitmap.getWidth(), bitmap.getHeight()) + borderSize;
        Bitmap roundedBitmap = Bitmap.createBitmap((int) roundedSize, (int) roundedSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(roundedBitmap);
        // Centring can use negative offsets: a 200x100 bitmap is drawn at (-47.5, 2.5), so part of
        // its longer side falls outside the canvas.
        canvas.drawBitmap(bitmap, (roundedSize - bitmap.getWidth()) / 2, (roundedSize - bitmap.getHeight()) / 2, null);

        Paint borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on a circle of radius roundedSize/2, so only its inner half,
        // borderSize wide, lands on the canvas and covers the image rim.
        borderPaint.setStrokeWidth(borderSize * 2);
        borderPaint.setColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("fixed_white")));

        // The width serves as both centre coordinates, which holds because the canvas is square.
        canvas.drawCircle(canvas.getWidth() / 2f, canvas.getWidth() / 2f, roundedSize / 2, borderPaint);

        RoundedBitmapDrawable roundBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), roundedBitmap);
        roundBitmapDrawable.setGravity(Gravity.CENTER);
        // Circular clipping trims the square canvas to a disc, leaving the white ring as its outer
        // edge.
        roundBitmapDrawable.setCircular(true);
        return roundBitmapDrawable;
    }

    /**
     * A value of 0 for placeholder or error means the shared default mipmap; the substitution only
     * changes this method's local copies.
     */
    private static RequestBuilder<Drawable> getDefaultGlideRequestBuilder(Context context, String url, @DrawableRes int placeholder, @DrawableRes int error) {
        if (placeholder == 0) {
            placeholder = AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n");
        }
        if (error == 0) {
            error = AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n");
        }

        return Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error);
    }

    private static int getDeviceScaleHeight(Context context, int height) {
        return (int) (height * getScaleFactor(context));
    }

    private static int getDeviceScaleWidth(Context context, int width) {
        return (int) (width * getScaleFactor(context));
    }

    // Sizes are given for xxhdpi; lower densities scale them down.
    private static double getScaleFactor(Context context) {
        double scaleFactor;
        // At density 3.0 or above the factor is 1, so sizes are never scaled up; at density 2.0 it
        // is 2/3, which turns a width of 90 into 60.
        if (context.getResources().getDisplayMetrics().density >= XXHDPI_SCALE_FACTOR) {
            scaleFactor = 1;
        } else {
            scaleFactor = context.getResources().getDisplayMetrics().density / XXHDPI_SCALE_FACTOR;
        }

        return scaleFactor;
    }

    /**
     * These overloads pass 0 for the drawable ids, which the request builder replaces with the
     * default placeholder, and null for the listener.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, 0, 0, null);
    }

    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        loadImage(context, imageView, url, placeholder, 0, null);
    }

    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder, @DrawableRes int error) {
        loadImage(context, imageView, url, placeholder, error, null);
    }

    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder, @DrawableRes int error, ImageLoadListener loadListener) {
        // Stops before Glide.with, which does not accept a destroyed activity, and when there is
        // no view to fill.
        if (isActivityDestroyed(context) || imageView == null)
            return;

        if (TextUtils.isEmpty(url)) {
            // An empty url shows the default placeholder at once and starts no request, so the
            // listener is never called.
            imageView.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            return;
        }

        // The placeholder colour fills the background while loading; success clears it and failure
        // sets it again.
        imageView.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("image_placeholder")));

        RequestBuilder<Drawable> requestBuilder = getDefaultGlideRequestBuilder(context, url, placeholder, error);

        requestBuilder.listener(new RequestListener<Drawable>() {
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView != null) {
                    imageView.setBackground(null);
                }

                if (loadListener != null) {
                    loadListener.onSuccess();
                }
                // Returning false lets Glide still put the drawable into the ImageView itself.
                return false;
            }

            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (imageView != null) {
                    // This is the caller's error id as passed, not the default swapped in by the
                    // builder; returning false below lets Glide also apply its own error drawable.
                    imageView.setImageResource(error);
                    imageView.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("image_placeholder")));
                }

                if (loadListener != null) {
                    loadListener.onFailed();
                }
                return false;
            }
        });
        requestBuilder.into(imageView);
    }


    /**
     * Delivers the bitmap only on success; an empty url, a destroyed activity or a failed load
     * produce no callback.
     */
    public static void loadImageBitmap(Context context, String url, BitmapLoadListener loadListener) {
        if (TextUtils.isEmpty(url))
            return;

        if (isActivityDestroyed(context))
            return;

        // dontAnimate skips any transition when the bitmap arrives.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().dontAnimate();
        requestBuilder.load(url);
        requestBuilder.into(new CustomTarget<Bitmap>() {
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (loadListener != null) {
                    loadListener.onComplete(bitmap);
                }
            }

            public void onLoadCleared(Drawable placeholder) {
            }

            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }
        });

    }


    /**
     * These overloads use radius 0, which falls back to the default corner radius, round all four
     * corners unless told otherwise, and pass default ids and no listener.
     */
    public static void loadImageWithCorner(Context context, ImageView imageView, String url) {
        loadImageWithCorner(context, imageView, url, 0, RoundedCornersTransformation.CornerType.ALL, 0, 0, null);
    }

    public static void loadImageWithCorner(Context context, ImageView imageView, String url, RoundedCornersTransformation.CornerType cornerType) {
        loadImageWithCorner(context, imageView, url, 0, cornerType, 0, 0, null);
    }

    public static void loadImageWithCorner(Context context, ImageView imageView, String url, int radius, RoundedCornersTransformation.CornerType cornerType, @DrawableRes int placeholder, @DrawableRes int error) {
        loadImageWithCorner(context, imageView, url, radius, cornerType, placeholder, error, null);
    }

    public static void loadImageWithCorner(Context context, ImageView imageView, String url, int radius, RoundedCornersTransformation.CornerType cornerType, @DrawableRes int placeholder, @DrawableRes int error, ImageLoadListener loadListener) {
        if (isActivityDestroyed(context) || imageView == null)
            return;

        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            return;
        }

        imageView.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("image_placeholder")));

        // A radius of zero or less takes the default_image_corner_radius dimension, in pixels.
        if (radius <= 0) {
            radius = context.getResources().getDimensionPixelSize(DimenRes.default_image_corner_radius);
        }
        // A margin of 0 puts the rounded corners at the image's own edges.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(radius, 0, cornerType);

        RequestOptions options = new RequestOptions()
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCornersTransformation);

        // apply adds these transforms on top of the cache and placeholder settings from the
        // default builder.
        RequestBuilder<Drawable> requestBuilder = getDefaultGlideRequestBuilder(context, url, placeholder, error).apply(options);
        requestBuilder.listener(new RequestListener<Drawable>() {
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageView != null) {
                    imageView.setBackground(null);
                }

                if (loadListener != null) {
                    loadListener.onSuccess();
                }
                return false;
            }

            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (imageView != null) {
                    // As in loadImage, this uses the raw error argument.
                    imageView.setImageResource(error);
                    imageView.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("image_placeholder")));
                }

                if (loadListener != null) {
                    loadListener.onFailed();
                }
                return false;
            }
        });
        requestBuilder.into(imageView);
    }


    /**
     * Skips the memory and disk caches, so every call fetches the url again; unlike the other view
     * loaders it has no destroyed-activity, null-view, empty-url or placeholder handling.
     */
    public static void loadImageWithoutCache(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }


    /**
     * These overloads pass 0 for placeholder and error and no listener; unlike loadImage, the ids
     * reach Glide unchanged here.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, boolean borderVisibility) {
        loadRoundImage(context, imageView, url, borderVisibility, 0, 0, null);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url, boolean borderVisibility, @DrawableRes int placeholder) {
        loadRoundImage(context, imageView, url, borderVisibility, placeholder, 0, null);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url, boolean borderVisibility, @DrawableRes int placeholder, @DrawableRes int error) {
        loadRoundImage(context, imageView, url, borderVisibility, placeholder, error, null);
    }

    public static void loadRoundImage(Context context, ImageView imageView, String url, boolean borderVisibility, @DrawableRes int placeholder, @DrawableRes int error, ImageLoadListener loadListener) {
        if (isActivityDestroyed(context) || imageView == null)
            return;

        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(AppManager.getInstance().getMipmapId("img_common_placeholder_pic_n"));
            return;
        }

        imageView.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("image_placeholder")));

        // asBitmap returns a RequestBuilder, held as BaseRequestOptions so the optional override
        // can be chained; the casts below rely on it staying a RequestBuilder<Bitmap>.
        BaseRequestOptions requestOptions = Glide.with(context).asBitmap();
        // Once the view is laid out, its size is requested so the bitmap is decoded to fit; before
        // layout, width and height are 0 and no override is set.
        if (imageView.getWidth() != 0 && imageView.getHeight() != 0) {
            requestOptions = ((RequestBuilder) requestOptions).override(imageView.getWidth(), imageView.getHeight());
        }

        RequestBuilder<Bitmap> requestBuilder = (RequestBuilder<Bitmap>) requestOptions
                .dontAnimate()
                .placeholder(placeholder)
                .error(error);
        requestBuilder.load(url);
        // A custom target is used because the bitmap is turned into a circular drawable by hand
        // rather than set directly.
        requestBuilder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The callback arrives later, so the activity is checked again; the listener below
                // still fires even when it is gone.
                if (!isActivityDestroyed(context)) {
                    if (imageView != null) {
                        imageView.setBackground(null);

                        if (borderVisibility) {
                            // With a border, the bitmap is drawn onto a bordered canvas; without
                            // one, it is first cropped to a centred square, so the circle shows
                            // that square.
                            imageView.setImageDrawable(createRoundImageWithBorder(context, bitmap));
                        } else {
                            Drawable roundBitmap = RoundedBitmapDrawableFactory.create(context.getResources(), transferToSquareBitmap(bitmap));
                            ((RoundedBitmapDrawable) roundBitmap).setCircular(true);
                            imageView.setImageDrawable(roundBitmap);
                        }
                    }
                }
                if (loadListener != null) {
                    loadListener.onSuccess();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (!isActivityDestroyed(context)) {
                    if (imageView != null) {
                        // errorDrawable is Glide's drawable for the error id and may be null.
                        imageView.setImageDrawable(errorDrawable);
                        imageView.setBackgroundColor(ContextCompat.getColor(context, AppManager.getInstance().getColorId("image_placeholder")));
                    }
                }

                if (loadListener != null) {
                    loadListener.onFailed();
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }


    /**
     * On an empty url, a destroyed activity or a failed load, the listener receives the
     * placeholder resource decoded as a bitmap; otherwise it receives the loaded pin.
     */
    public static void loadStoreMapPinBitmap(Context context, String url, int width, int height, @DrawableRes int placeholder, BitmapLoadListener loadListener) {
        if (TextUtils.isEmpty(url) || isActivityDestroyed(context)) {
            if (loadListener != null) {
                // Called synchronously, before any request is made; context still serves to decode
                // the resource even when its activity is destroyed.
                loadListener.onComplete(BitmapFactory.decodeResource(context.getResources(), placeholder));
            }
            return;
        }

        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
        requestBuilder.load(url);
        // The requested size is the xxhdpi size scaled down for the device: 90x120 at density 2.0
        // becomes 60x80.
        requestBuilder.override(getDeviceScaleWidth(context, width), getDeviceScaleHeight(context, height))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (loadListener != null) {
                            loadListener.onComplete(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (loadListener != null) {
                            loadListener.onComplete(BitmapFactory.decodeResource(context.getResources(), placeholder));
                        }
                    }


                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    // Crops the bitmap to a centred square of its shorter side.
    public static Bitmap transferToSquareBitmap(Bitmap srcBitmap) {
        // A null input gives a null result.
        if (srcBitmap == null) {
            return null;
        }

        int bitmapWidth = srcBitmap.getWidth();
        int bitmapHeight = srcBitmap.getHeight();
        // delta, the smaller dimension, is the side of the square.
        int delta = Math.min(bitmapWidth, bitmapHeight);

        Bitmap destBitmap = Bitmap.createBitmap(delta, delta, Bitmap.Config.ARGB_8888);

        int destWidth = destBitmap.getWidth();
        int destHeight = destBitmap.getHeight();
        // Negative offsets shift the source so that its centre lines up with the square: 300x200
        // gives delta 200, offsetX -50 and offsetY 0, while 200x300 gives offsetX 0 and offsetY
        // -50.
        int offsetX = bitmapWidth > destWidth ? -(bitmapWidth - destWidth) / 2 : (bitmapWidth - destWidth) / 2;
        int offsetY = bitmapHeight > destHeight ? -(bitmapHeight / 2 - destHeight / 2) : (bitmapHeight / 2 - destHeight / 2);

        Canvas canvas = new Canvas(destBitmap);
        canvas.drawBitmap(srcBitmap, offsetX, offsetY, null);

        return destBitmap;
    }


    /**
     * Notified by loadImage, loadImageWithCorner and loadRoundImage when a started request
     * succeeds or fails; it is not called for an empty url.
     */
    public interface ImageLoadListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Used by loadImageBitmap and loadStoreMapPinBitmap; in the latter the bitmap may be the
     * decoded placeholder instead of the loaded image.
     */
    public interface BitmapLoadListener {
        void onComplete(Bitmap bitmap);
    }

}
