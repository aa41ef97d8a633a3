/*
 * Reads a URL and a private-photo flag from the arguments and shows the image in a zoomable
 * PhotoView through Glide. onCreateView sets isInit and setUserVisibleHint sets isShow, and both
 * then call loadImg, so whichever comes second starts the load. isLoad is reset for each new view.
 * URLs prefixed with "BannerBlur" lose that marker and are shown blurred unless canPrivatePhoto is
 * set.
 */
package com.zennevo.play.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennevo.play.R;
import com.orhanobut.logger.Logger;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of a photo viewer. The image loads at most once per view, and only after the view
 * exists and the page is visible.
 */
public class PhotoFragment extends Fragment {


	private String url;

	private PhotoView mPhotoView;
	private ProgressBar i_pro;

	private boolean isShow = false;
	private boolean isInit = false;
	private boolean isLoad = false;

	private boolean canPrivatePhoto;

	public static PhotoFragment newInstance(String url, boolean canPrivatePhoto) {
		PhotoFragment fragment = new PhotoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putBoolean("canPrivatePhoto", canPrivatePhoto);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.url = getArguments().getString("url");
		this.canPrivatePhoto = getArguments().getBoolean("canPrivatePhoto", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_img, container, false);
		this.mPhotoView = rootView.findViewById(R.id.photoview);
		this.i_pro = rootView.findViewById(R.id.i_pro);
		isInit = true;
		isLoad = false;

		loadImg();
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isShow = isVisibleToUser;
		loadImg();
	}

	private void loadImg() {
		if (!isShow || !isInit || isLoad) {
			return;
		}
		// The flag is set before the load is tried, so a load skipped below is not retried for
		// this view.
		isLoad = true;

		if (url.startsWith("BannerBlur")) {
			String plainUrl = url.replace("BannerBlur", "");
			if (canPrivatePhoto) {
				load(getContext(), plainUrl, mPhotoView);
			} else {
				loadBlur(getContext(), plainUrl, mPhotoView);
			}
		} else {
			load(getContext(), this.url, mPhotoView);
		}

	}

	private void load(Context context, String url, PhotoView photoView) {
		//页面没有销毁
		if (context instanceof Activity && ((Activity) context).isDestroyed()) {
			return;
		}
		final RequestOptions options = new RequestOptions().error(R.drawable.a_moren_fang).placeholder(R.drawable.a_moren_fang);
		Logger.d(url);
		Glide.with(context).load(url).apply(options).into(photoView);
	}

	private void loadBlur(Context context, String url, PhotoView photoView) {
		//页面没有销毁
		if (context instanceof Activity && ((Activity) context).isDestroyed()) {
			return;
		}
		final RequestOptions options = new RequestOptions().error(R.drawable.a_moren_fang).placeholder(R.drawable.a_moren_fang);

		// Only "http" URLs get the Qiniu blur parameter. If the URL already has a query, the
		// parameter is inserted right after "?" and joined with "|", so "…/a.jpg?v=1" becomes
		// "…/a.jpg?imageMogr2/blur/50x60|v=1".
		if (url.startsWith("http")) {
			if (url.contains("?")) {
				url = url.replace("?", "?imageMogr2/blur/50x60"+"|");
			} else {
				url += "?imageMogr2/blur/50x60";
			}
		}

		Logger.d(url);
		Glide.with(context).load(url).apply(options).into(photoView);
	}
}
