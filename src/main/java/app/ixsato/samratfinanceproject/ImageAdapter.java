/*
 * Gives a ViewPager its pages, which are three drawables. For each position, instantiateItem makes
 * a new center-cropped ImageView, adds it to the container and returns the view itself as the page
 * key. destroyItem removes that same view, and isViewFromObject matches by identity.
 */
package app.ixsato.samratfinanceproject;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Pages through the gallery's pictures, one ImageView a page. */
public class ImageAdapter extends PagerAdapter {

    private final Context context;
    private final int[] images = {R.drawable.gal1, R.drawable.gal2, R.drawable.gal3};

    public ImageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the ImageView itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewPager asks only for positions from 0 to getCount() - 1, which keeps the index inside
        // images.
        imageView.setImageResource(images[position]);
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
