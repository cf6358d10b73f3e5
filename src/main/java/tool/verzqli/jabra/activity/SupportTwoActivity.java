/*
 * Shows a swipeable run of nine full-page images, each with a caption and a row of indicator dots.
 * setImage fills two lists that match by position, one of drawable IDs and one of captions. The
 * image list feeds an ImageAdapter that builds one ImageView per page on demand. A page-change
 * listener keeps the caption and dots in step with the pager by greying the dot at lastPosition,
 * colouring the new one green and storing the new index.
 */
package tool.verzqli.jabra.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;

public class SupportTwoActivity extends BaseActivity{

    private ViewPager viewPager;
    private TextView textView;
    private LinearLayout imageLin;
    private ImageView imageS;
    private List<Integer> imageList;
    private List<String> textList;
    private ImageView bigImage;
    private ImageView imageView;
    /**
     * Index of the dot currently shown green; its default of 0 matches the dot coloured in
     * onCreate before any page change.
     */
    private int lastPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_support_two);

        initToolBar("",R.id.toolbar);

        viewPager = (ViewPager) findViewById(R.id.view_pager) ;
        textView = (TextView) findViewById(R.id.title);
        imageLin =(LinearLayout) findViewById(R.id.lin_image) ;
        // setImage must run before the adapter is built, because the adapter keeps imageList and
        // getCount reads its size.
        setImage();
        viewPager.setAdapter(new ImageAdapter(imageList));
        viewPager.setCurrentItem(0);
        ((ImageView)imageLin.getChildAt(0)).setBackgroundResource(R.drawable.cicle_green);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Relies on imageLin having a child ImageView at every page index; going from page
                // 2 to page 3 greys child 2, greens child 3 and sets lastPosition to 3.
                textView.setText(textList.get(position));
                ((ImageView)imageLin.getChildAt(lastPosition)).setBackgroundResource(R.drawable.cicle_gray);
                ((ImageView)imageLin.getChildAt(position)).setBackgroundResource(R.drawable.cicle_green);
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Caption i belongs to image i, so both lists must keep the same length and order; each holds
     * nine entries here.
     */
    private void setImage(){
        imageList = new ArrayList<>();
        textList = new ArrayList<>();
        textList.add("即时反馈");
        textList.add("目标");
        textList.add("自定义锻炼");
        textList.add("进度概览");
        textList.add("交叉训练");
        textList.add("交叉训练");
        textList.add("结果");
        textList.add("体能测试");
        textList.add("RockPort VO2测试");

        imageList.add(R.drawable.support1);
        imageList.add(R.drawable.support2);
        imageList.add(R.drawable.support3);
        imageList.add(R.drawable.support4);
        imageList.add(R.drawable.support5);
        imageList.add(R.drawable.support6);
        imageList.add(R.drawable.support7);
        imageList.add(R.drawable.support8);
        imageList.add(R.drawable.support9);

    }

    private class ImageAdapter extends PagerAdapter {
        private List<Integer> viewlist;

        public ImageAdapter(List<Integer> viewlist) {
            this.viewlist = viewlist;
        }

        @Override
        public int getCount() {
            return viewlist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each call makes a new ImageView and overwrites imageS, so that field only refers to
            // the most recently built page; the returned view is the key that isViewFromObject
            // compares and destroyItem removes.
            imageS = new ImageView(SupportTwoActivity.this);
            imageS.setImageResource(viewlist.get(position));
            imageS.setScaleType(ImageView.ScaleType.FIT_CENTER);

            container.addView(imageS);
            return imageS;
        }
    }
}
