/*
 * pages through the drawables in PAGES, one ImageView each, and the button stores the index of the
 * shown page, which ShowPinLockActivity reads on its next resume.
 */
package com.velderix;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

/*
the diary pages to choose from; the chosen one is the diary page's background
 */
public class ViewPager_Activity extends Activity {
    /**
     * the stored choice is an index into this array, so reordering it changes what saved choices
     * show, and shortening it can leave a saved index out of range.
     */
    public static final int[] PAGES = {R.drawable.page_cream, R.drawable.page_blue, R.drawable.page_green, R.drawable.page_pink};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        final ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so the key and the view
                // are compared directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(ViewPager_Activity.this);
                page.setScaleType(ImageView.ScaleType.FIT_XY);
                page.setImageResource(PAGES[position]);
                // each page added here is removed in destroyItem when the pager drops it.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        findViewById(R.id.choose_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(Constants.DIARY_PAGE, MODE_PRIVATE).edit()
                        .putInt(Constants.DIARY_PAGE, pager.getCurrentItem()).commit();
                Toast.makeText(getApplicationContext(), R.string.pagechosen, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
