/*
 * Full-screen photo gallery for one article. It builds a photo list from the article passed in the
 * intent and shows it as a swipeable pager of zoomable images, with a horizontal thumbnail strip,
 * a page counter and a caption panel kept in step with the current page. Page changes update the
 * caption, the counter, the highlighted thumbnail and page-view tracking, while a thumbnail tap
 * moves the pager. photoList is built once in onCreate and shared by both adapters, so it must
 * exist before either adapter is created. The options menu offers comments, sharing and
 * bookmarking for the same article.
 */
package org.pelsatra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ortiz.touch.ExtendedViewPager;
import com.ortiz.touch.TouchImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.pelsatra.custom.CustomFont;
import org.pelsatra.db.ChannelRepository;
import org.pelsatra.db.NetworkChecker;
import org.pelsatra.factory.ComponentFactory;
import org.pelsatra.item.ChannelItem;
import org.pelsatra.item.InnerPageItem;
import org.pelsatra.item.PhotoItem;
import org.pelsatra.item.RssDaoItem;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.UserSession;

public class PhotoZoom extends BaseActivity{
	private Timer timer;
	private ExtendedViewPager viewPager;
	private ScrollView descScroll;
	private CustomFont descText;
	private CustomFont pageText;
	private View descLayout,pageLayout;
    private RecyclerView thumbnailList;
	private Animation in,out;
	private RssDaoItem article;
	
	private CustomLayoutManager slm;
	private ThumbnailAdapter thumbnailAdapter;
	/**
	 * Zero-based index of the page on screen. It is updated on each page selection and reused for
	 * tracking on restart and for share and bookmark events.
	 */
	private int currentPage = 0;
	/**
	 * Filled by loadPhotos and shared by reference with the pager adapter, the thumbnail adapter
	 * and the page listener, so all three index the same list.
	 */
	private ArrayList<PhotoData> photoList;
	
	private TextView txt_title;
	private View titleLayout;
    private ImageView btn_next;
    private String currentId;
	
	/**
	 * Image URL and caption for one gallery page, taken from either the article's photos or its
	 * inner pages.
	 */
	public static class PhotoData{
		public String url,desc;
		public PhotoData(String url,String desc) {
			this.url = url;
			this.desc = desc;
		}
	}
	
	/**
	 * Each page is a bare TouchImageView that serves as both the page view and its key, which is
	 * why isViewFromObject compares identity and destroyItem removes the object itself.
	 */
	class PhotoPagerAdapter extends PagerAdapter {
		ArrayList<PhotoData> photoList;
		
		public PhotoPagerAdapter(ArrayList<PhotoData> photoList) {
			this.photoList = photoList;
		}

		@Override
		public int getCount() {
			return photoList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			return createPage(view,position);
		}
		
		/**
		 * Tapping an image toggles the caption panel. The view is added to the container at full
		 * size before it is returned.
		 */
		public View createPage(ViewGroup view, final int position){
			TouchImageView img = new TouchImageView(view.getContext());
			ImageLoader.loadUrl(view.getContext(), img, photoList.get(position).url,0);
            
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleDesc();
				}
			});
			view.addView(img, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
	}
	
	private static class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
		private ArrayList<PhotoData> photoList;
		/**
		 * Position whose dim mask is hidden; every other thumbnail shows its mask.
		 */
		private int selectedIndex = 0;
		private ThumbnailHolder.OnThumbClickListener listener;
		
		public ThumbnailAdapter(ArrayList<PhotoData> photoList) {
			this.photoList = photoList;
		}

		public void setListener(ThumbnailHolder.OnThumbClickListener listener) {
			this.listener = listener;
		}

		/**
		 * Rebinds every row rather than just the old and new positions, so the mask moves to the
		 * new thumbnail in one pass.
		 */
		public void setSelected(int index){
			selectedIndex = index;
			notifyDataSetChanged();
		}
		
		@Override
		public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = View.inflate(parent.getContext(), R.layout.photo_story_scroll_item, null);
			ThumbnailHolder thumbnailHolder = new ThumbnailHolder(v);
			// The listener is copied into each holder when the holder is created, so a listener
			// set after rows already exist does not reach those rows.
			thumbnailHolder.setClickListener(listener);
			return thumbnailHolder;
		}
		
		@Override
		public void onBindViewHolder(ThumbnailHolder holder, int position) {
			PhotoData photoData = photoList.get(position);
			// Example: with selectedIndex 2, row 2 shows its image unmasked and rows 0, 1 and 3
			// are masked.
			if(selectedIndex == position)
				holder.mask.setVisibility(View.GONE);
			else
				holder.mask.setVisibility(View.VISIBLE);
			ImageLoader.loadUrl(holder.image.getContext(), holder.image, photoData.url, 0);
		}
		
		@Override
		public int getItemCount() {
			return photoList.size();
		}
	
		public static class ThumbnailHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener{
			public ImageView image;
			public View mask;
			
			private OnThumbClickListener listener;

			public ThumbnailHolder(View itemView) {
				super(itemView);
				image = (ImageView) itemView.findViewById(R.id.image);
				mask = itemView.findViewById(R.id.image_mask);
				image.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				if(listener!=null)
					listener.onThumbClick(e());
			}

			public void setClickListener(OnThumbClickListener listener) {
				this.listener = listener;
			}

			public static interface OnThumbClickListener{
				public void onThumbClick(int position);
			}
		}
	}
	
	/**
	 * Fades the caption panel in or out over 300 ms using the shared alpha animations. The
	 * animation is started before the visibility flips.
	 */
	public void toggleDesc(){
		if(descLayout.getVisibility() == View.VISIBLE) {
			descLayout.startAnimation(out);
			descLayout.setVisibility(View.GONE);
		}else {
			descLayout.startAnimation(in);
			descLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Channel id passed on to the comment screen when the comment menu item is chosen.
		currentId = getIntent().getStringExtra("currId");
		
		article = (RssDaoItem) getIntent().getParcelableExtra("data");

		in = new AlphaAnimation(0, 1);
		out = new AlphaAnimation(1, 0);
		
		// Runs before setContentView and before any adapter is built, because the pager, the
		// thumbnail strip and the first caption all read photoList.
		loadPhotos(article);
		
		in.setDuration(300);
		out.setDuration(300);
        
		setContentView(R.layout.activity_viewpager_example);
		
		viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
		descScroll = (ScrollView) findViewById(R.id.tvScroll);
		descText = (CustomFont) findViewById(R.id.tvDesc);
		pageText = (CustomFont) findViewById(R.id.tvPage);
		descLayout = findViewById(R.id.layoutDesc);
		thumbnailList = (RecyclerView) findViewById(R.id.rv_thumbnail); 

		pageLayout = findViewById(R.id.layout_page);
		
        txt_title = (TextView) findViewById(R.id.tv_title);
        titleLayout = findViewById(R.id.title_layout);
        btn_next = (ImageView) findViewById(R.id.photo_next);
		viewPager.setAdapter(new PhotoPagerAdapter(photoList));
        
		viewPager.a(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Each new page resets the caption scroll to the top and shows that page's
				// caption. For position 2 of 5 photos the counter reads "3/5", followed by
				// "photos" on a new line.
				descScroll.scrollTo(0,0);
				descText.setText(photoList.get(position).desc);
				pageText.setText(((position+1)+"/"+photoList.size()+"\nphotos"));
				
				trackPhotoView(article, position);
                currentPage = position;
                // The thumbnail tap handler only calls setCurrentItem, so the highlight is moved
                // here for both swipes and taps.
                thumbnailAdapter.setSelected(currentPage);
                slm.d(currentPage);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				// When scrolling settles, any pending hide is cancelled and a new one is scheduled
				// 300 ms later, so only the last idle state hides the page counter. While the user
				// drags or the pager settles, the counter is shown again.
				if(state==ViewPager.SCROLL_STATE_IDLE){
					if(timer!=null)
						timer.cancel();
					timer = new Timer();
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							// A TimerTask runs on the Timer's own thread, so the view change is
							// posted through handler instead of being done here.
							handler.post(new Runnable() {
								@Override
								public void run() {
									pageLayout.startAnimation(out);
									pageLayout.setVisibility(View.GONE);
								}
							});
						}
					}, 300);
				}else{
					pageLayout.setVisibility(View.VISIBLE);
				}
			}
		});

		ImageLoader.loadResource(this, btn_next, R.drawable.photo_next);
		
		descScroll.scrollTo(0,0);
		
		txt_title.setText(article.title);
		descText.setText(photoList.get(0).desc);
		pageText.setText(photoList.size()+"\nphotos");
		pageText.setText(("1/"+photoList.size()+"\nphotos"));
		// The caption panel starts visible with a fade-in. The page counter also starts visible
		// and is hidden 2000 ms later below.
		descLayout.startAnimation(in);
		descLayout.setVisibility(View.VISIBLE);
		
        //thumbnail

        slm = new CustomLayoutManager(this, 82, photoList.size());
        // Each thumbnail is counted as 82 dp wide, and the count is fixed at the list size when
        // the layout manager is built.
        thumbnailList.setLayoutManager(slm);
		thumbnailAdapter = new ThumbnailAdapter(photoList);
        thumbnailList.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setListener(new ThumbnailAdapter.ThumbnailHolder.OnThumbClickListener() {
			@Override
			public void onThumbClick(int position) {
				viewPager.setCurrentItem(position);
			}
		});
        
		// Hides the counter once after launch even if the user never scrolls, since the idle-state
		// timer only starts after a scroll.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageLayout.startAnimation(out);
				pageLayout.setVisibility(View.GONE);
			}
		},2000);

		// Reads article and titleLayout, so it runs after the views are bound.
		tintStatusBar();
	}
	
	private void loadPhotos(RssDaoItem data){
		// Photos take precedence: if the article has at least one photo, its inner pages are
		// ignored. Example: 3 photos and 5 inner pages give 3 entries; no photos and 2 inner pages
		// give 2 entries built from imageUrl and caption.
		photoList = new ArrayList<PhotoData>();

		if(data.photos != null && data.photos.size() > 0)
		{
			for (PhotoItem item : data.photos) {
				photoList.add(new PhotoData(item.url, item.caption));
			}
		}
		else
		{
			for (InnerPageItem item : data.innerPages) {
				photoList.add(new PhotoData(item.imageUrl, item.caption));
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Analytics2.getInstance().startTracking(this);
		// Runs on every start, so returning to this screen tracks the photo that is showing.
		trackPhotoView(article, currentPage);
		styleBackButton();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops a pending counter-hide from posting work for a destroyed screen.
		if(timer!=null)
			timer.cancel();
		super.onDestroy();
	}

    /**
     * backButton comes from the base class. It gets the white back icon, 5 dp padding on every
     * side but the right, and 10 dp top and bottom margins. The cast requires its parent to be a
     * RelativeLayout.
     */
    public void styleBackButton() {
    	int padding = ColorUtils.dpToPx(5, getResources());
    	int margin = ColorUtils.dpToPx(10, getResources());
    	backButton.setImageResource(R.drawable.ic_back_white);
    	backButton.setPadding(padding, padding, 0, padding);
    	((RelativeLayout.LayoutParams) backButton.getLayoutParams()).setMargins(0, margin, 0, margin);
    }
    
    /**
     * Sends nothing unless the article's trackingFlag is "1" and both section and subsection are
     * non-empty. The path uses a one-based page, so position 0 of an article with section "news",
     * subsection "world", category "sport" and title "Final" becomes
     * "news/world/sport/Final/Galeri/1". The second tracker also receives the zero-based position,
     * the photo count and the user id.
     */
    private void trackPhotoView(RssDaoItem item, int pos){
    	if(item != null && item.trackingFlag.equals("1"))
    	{
    		if(!TextUtils.isEmpty(item.section) && !TextUtils.isEmpty(item.subsection))
    		{
    			UserSession us = UserSession.getInstance(this);
    			 
	    		String pageViewPath =  item.section + "/" + item.subsection + "/" + item.category + "/" + item.title + "/Galeri/" + (pos+1);
	    		Analytics2.getInstance().trackPageView(this, pageViewPath);
	    		  
	    		Analytics.trackPageView(pageViewPath, item.title, item.trackingId, item.url, item.category, item.channelTag, "foto", pos, photoList.size(), us.getUserId(), item.trackingLabel);
    		}
    	}
    }
    
    /**
     * Uses the same gate as trackPhotoView, but the event path stops at the title with no gallery
     * suffix or page. The action name ("share" or "bookmark") is sent as the event, and pos is not
     * used.
     */
    private void trackAction(RssDaoItem item, int pos, String action) {
		if(item != null && item.trackingFlag.equals("1"))
    	{
    		if(!TextUtils.isEmpty(item.section) && !TextUtils.isEmpty(item.subsection))
    		{
    			String actionPath =  item.section + "/" + item.subsection + "/" + item.category + "/" + item.title;
	    		Analytics2.getInstance().trackEvent(this, actionPath, action, null);
    		}
    	}
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch falls through to the superclass call, so its return value decides whether
		// the event counts as handled.
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			
			case R.id.comment:
				// The comment screen receives the channel id, several article fields and the whole
				// article parcel.
				Intent i = ComponentFactory.getInstance(this).createIntent(CommentActivity.class);
				i.putExtra("currId", currentId);
				i.putExtra("url", article.url);
				i.putExtra("title", article.title);
				i.putExtra("subtitle", article.subtitle);
				i.putExtra("date", article.date);
				i.putExtra("http://images.apps.brinodor.com/customthumb/", article.thumbnail);
				i.putExtra("data", article);
				startActivity(i);
				break;
			case R.id.share:
				trackAction(article, currentPage, "share");
				// Shares a plain-text message through the system chooser, with the title as
				// subject and the article URL as body.
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, article.title); 
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, article.url);
				startActivity(Intent.createChooser(shareIntent, "Share via"));
				break;
			case R.id.bookmark:
                trackAction(article, currentPage, "bookmark");
				// Bookmarks the whole article; the bookmark event is tracked before the add runs.
				NetworkChecker.getInstance(getBaseContext()).addBookmark(article);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_article_detail, menu);
		// When comments are off, hides the first item in the submenu of the first menu entry, so
		// this depends on the item order in menu_article_detail.
		if(article != null && !article.commentEnabled) {
			menu.getItem(0).getSubMenu().getItem(0).setVisible(false);
		}
		return true;
	}

	private void tintStatusBar() {
    	// Falls back to the parent channel tag when the article has no channel tag. If no channel
    	// is found, neither the title bar nor the status bar is tinted.
    	String tagname = !TextUtils.isEmpty(article.channelTag) ? article.channelTag : article.parentChannelTag;
    	ChannelItem channel = ChannelRepository.getInstance(this).getChannel(tagname);
    	
    	if(channel != null) {
        	int baseColor = ColorUtils.getColor(this, R.color.blue_base);
    		// The channel's colour string is parsed with blue_base as the fallback colour.
    		int statusBarColor = ColorUtils.parseColor(channel.color, baseColor);
        	titleLayout.setBackgroundColor(statusBarColor);   		
        	// setStatusBarColor exists only from Lollipop, and the window must draw system bar
        	// backgrounds for the colour to show. Older versions get only the tinted title bar.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    			Window window = getWindow();
    			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    			window.setStatusBarColor(statusBarColor);
    		}
    	}
    	
    }
	
    /**
     * Horizontal, non-reversed list layout for the thumbnail strip that also holds the item count
     * and the width of one item in dp.
     */
    public class CustomLayoutManager extends LinearLayoutManager {

        private int itemCount;

        private int diffDp;
        
        private Context context;
        
        public CustomLayoutManager(Context context, int itemView, int itemCount) {
            super(context, LinearLayoutManager.HORIZONTAL, false);
            this.itemCount = itemCount;
            // Width of one thumbnail in dp; onCreate passes 82.
            this.diffDp = itemView;
            this.context = context;
        }

        // Centers the thumbnails when they are narrower than the screen
        @Override
        public int z() {
        	// Example: 3 thumbnails of 200 px each on a 1080 px screen give bw 600, so (1080 -
        	// 600) / 2.0 = 240 is returned. Once the strip is as wide as the screen or wider, 0 is
        	// returned. The context must be an Activity for the screen-width cast.
        	int bw = itemCount * ColorUtils.dpToPx(diffDp, getBaseContext().getResources());
        	int sw = ColorUtils.getScreenWidth((Activity)context);
        	if(bw < sw){
        		float divide = (sw-bw)/2.0F;
        		return Math.round(divide);
        	}
        	return 0;
        }
    }
}
