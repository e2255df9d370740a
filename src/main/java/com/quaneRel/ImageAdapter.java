/*
 * Supplies ViewPager pages for a list of Details. instantiateItem inflates one page per position
 * showing the item's picture from the assets. setPrimaryItem runs as a page becomes current and
 * may swap that page's picture for the item's downloaded mp4 and start it. The shared field
 * playing remembers the current page's video view, so the previous clip is stopped before another
 * one starts.
 */
package com.quaneRel;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * The flash-card pages: each item's picture, or, while Video is on and the item's video is
 * downloaded, that video in the picture's place on the page on screen.
 */
public class ImageAdapter extends PagerAdapter {
	SecondActivity activity;
	ArrayList<Details> items;
	/**
	 * Video view of the current page; null before the first setPrimaryItem call.
	 */
	FullScreenVideoView playing;

	public ImageAdapter(SecondActivity activity, ArrayList<Details> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page view is returned as its own key, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.getLayoutInflater().inflate(R.layout.viewpager, container, false);
		ImageView image = (ImageView) page.findViewById(R.id.image);
		image.setImageBitmap(activity.getBitmapFromAssets(items.get(position).getImage()));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		View page = (View) object;
		FullScreenVideoView video = (FullScreenVideoView) page.findViewById(R.id.video);
		// Setting the same page as primary again returns here, so its clip is not restarted.
		if (video == playing) {
			return;
		}
		if (playing != null) {
			playing.stopPlayback();
		}
		playing = video;
		// The path is the item's video name plus .mp4 in app-private files. With Video off or no
		// such file, the picture stays and nothing plays.
		File file = activity.getFileStreamPath(items.get(position).getVideo_file() + ".mp4");
		if (Utils.isVideo(activity) && file.exists()) {
			// When getDisplayVideo is true the video fills the page; otherwise the layout's own
			// size is kept.
			if (Utils.getDisplayVideo(activity)) {
				video.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
			}
			page.findViewById(R.id.image).setVisibility(View.GONE);
			video.setVisibility(View.VISIBLE);
			video.setVideoPath(file.getPath());
			video.start();
		}
	}
}
