/*
 * Shows the signed-in user's own profile page. It fills in an ID label, the avatar, name,
 * data-completeness text, a certification badge and a VIP/approval banner from a profile request,
 * and wires buttons that open other screens. The profile request runs from obtainData whenever the
 * page becomes visible, when the certification screen returns, on a "changedData" event and 1.5 s
 * after a "paySuccess" event, and only one request is in flight at a time. A separate path
 * receives an EditDataBus event, uploads every local photo path to Qiniu with one shared token,
 * writes the returned URLs back into the photo lists, and then posts the whole profile. It
 * finishes by broadcasting "changedData", which makes the page reload itself. The EventBus
 * registration made in initView is undone in onDestroyView.
 */
package com.zennevo.play.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.bean.EditDataBus;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.help.QiNiuHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.FragmentMeBinding;
import com.zennevo.play.ui.activity.WebActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicListActivity;
import com.zennevo.play.ui.activity.me.CertifiedCenterActivity;
import com.zennevo.play.ui.activity.me.EditDataNewActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.activity.me.PrivatePhotoManagerActivity;
import com.zennevo.play.ui.activity.setting.SettingActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment  extends BaseFragment <FragmentMeBinding> implements View.OnClickListener{

	@Override
	protected FragmentMeBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
		return FragmentMeBinding.inflate(inflater);
	}
	
	@Override
	protected void initView() {
		EventBusUtils.register(this);
		// Long IDs are cut to their first 8 characters and upper-cased, so "a1b2c3d4e5" is shown
		// as "ID:A1B2C3D4". IDs of 8 characters or fewer are shown whole.
		String userId = SugarConst.USER_USERID;
		if (!StringUtils.isEmpty(userId) && userId.length() > 8) {
			userId = userId.substring(0, 8);
		}
		viewBinding.meUserId.setText("ID:" + userId.toUpperCase());
	}
	
	@Override
	protected void obtainData() {
        getUserSimInfo();
	}

	@Override
	protected void initEvent() {
		viewBinding.meUserProfile.setOnClickListener(this);
		viewBinding.mEditData.setOnClickListener(this);
		viewBinding.myPhoto.setOnClickListener(view -> EditDataNewActivity.startThis(getContext(), 1));
		viewBinding.dynamic.setOnClickListener(view -> DynamicListActivity.startThis(getContext(), !SugarConst.USER_IsBoy, SugarConst.USER_USERID));

		viewBinding.useRules.setOnClickListener(view -> new Alert2Dialog(getContext())
			.setTopImg(0)
			.setTitle("")
			.setCenterButtonMin(R.dimen.dp135, R.dimen.dp58)
			.setMessage(getString(R.string.certification_status3))
			.setMessageGravity(Gravity.LEFT)
    			.setCenterButton(getContext().getString(R.string.Know_it), R.drawable.round_vip_8border, null).show());

		// Request code 2 is the one onActivityResult reacts to by reloading the certification
		// count. The settings screen uses 3, which this class does not act on.
		viewBinding.certificationCenter.setOnClickListener(view -> startActivityForResult(new Intent(getContext(), CertifiedCenterActivity.class), 2));
		viewBinding.mPrivatePhotoManagement.setOnClickListener(this);
		viewBinding.mVipRl.setOnClickListener(this);
		viewBinding.mSetting.setOnClickListener(this);
		viewBinding.mFeedback.setOnClickListener(this);
		viewBinding.mLanguage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.me_userProfile:
				PersonalActivity.startThis(getContext(),SugarConst.USER_USERID);
				break;
			case R.id.m_editData:
				EditDataNewActivity.startThis(getContext());
				break;
			case R.id.m_privatePhotoManagement:
				startActivity(new Intent(getContext(), PrivatePhotoManagerActivity.class));
				break;
			case R.id.m_vipRl:
				PowerHelp.getPowerManager().startVipActivity(8, false);
				break;
			case R.id.m_setting:
				startActivityForResult(new Intent(getContext(), SettingActivity.class), 3);
				break;
			case R.id.m_feedback:
				Intent intent = new Intent(getContext(), WebActivity.class);
				intent.putExtra("url", "http://h5.app.example/CommonProblems/index.html");
				intent.putExtra("title", getString(R.string.Feedback));
				startActivity(intent);
				break;
			case R.id.m_language:
				ActionSheetDialog photoDialog = new ActionSheetDialog();
				// Adds one sheet item per entry of Constant.arr_language. p copies the loop index
				// so the lambda can capture it, and tapping an item clears the cached filter and
				// switches to the language at that index.
				for (int i = 0, langLen = Constant.arr_language.length; i < langLen; i++) {
					int p = i;
					photoDialog.addItem(Constant.arr_language[i], itemView -> {
						SugarConst.FILTERBUS = null;
						SugarConst.changeLanguage(getActivity(), p, true);
						});
				}
				photoDialog.show(getChildFragmentManager());
				break;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time the page becomes visible the profile is reloaded. getUserSimInfo drops the
		// call if an earlier request is still pending.
		if (isVisibleToUser){
			obtainData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			getUserSimInfo();
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistering here stops events from reaching a fragment whose binding is being torn
		// down. Clearing the handler also drops a pending delayed refresh scheduled by
		// "paySuccess".
		EventBusUtils.unregister(this);

		if (this.mHandler != null) {
			this.mHandler.removeCallbacksAndMessages(null);
			this.mHandler = null;
		}
		super.onDestroyView();
	}	
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void strings(String string) {
		switch (string) {
			case "paySuccess":
				// The refresh after payment waits 1.5 s. It is not scheduled at all once
				// onDestroyView has set the handler to null.
				if (mHandler != null) {
					mHandler.postDelayed(() -> {
						getUserSimInfo();
					}
					, 1500);
				}
				break;
			case "changedData":
				obtainData();
				break;
			default:
				break;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	// 获取个人资料
	///////////////////////////////////////////////////////////////////////////
	private Call getUserSimInfoCall;
	/**
	 * getUserSimInfoCall acts as the in-flight guard: while it is non-null, new calls return at
	 * once. Both callbacks reset it so the next call can go out, and a failure leaves the screen
	 * as it was.
	 */
	private void getUserSimInfo() {
		if (getUserSimInfoCall != null) {
			return;
		}
		this.getUserSimInfoCall = OkHttpUtils.get("v12/user/getUserSimInfo", null, new OkHttpUtils.ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				getUserSimInfoCall = null;
				// An empty body changes nothing on screen, but the guard has already been cleared
				// above.
				if (StringUtils.isEmpty(result)) {
					return;
				}
				JSONObject json = JSON.parseObject(result);

				int checkStatus = json.getIntValue("checkStatus");

				String infoPercent = json.getString("infoPercent");
				String headPortrait = json.getString("headPortrait");
				String name = json.getString("name");

				// 保存数据
				UserSp.getSingleton().saveInfoPercent(infoPercent);
				UserSp.getSingleton().saveAvatar(headPortrait);
				UserSp.getSingleton().saveName(name);
				RongUserSp.getSingleton().putAll(SugarConst.USER_USERID, headPortrait, name);

				// The review notice shows only when checkStatus is exactly 1; any other value
				// hides it.
				int visibility = checkStatus == 1 ? View.VISIBLE : View.GONE;
				viewBinding.mDataReview.setVisibility(visibility);
				viewBinding.mDataIntegrity.setText(getString(R.string.Data_integrity) + infoPercent);

				// The last avatar URL is kept as the tag of the name view. The image is reloaded
				// only when the URL differs, so repeated refreshes with the same avatar don't
				// reload it.
				if (!StringUtils.getTextTag(viewBinding.meUserName).equals(headPortrait)) {
					viewBinding.meUserName.setTag(headPortrait);
					GlideUtil.loadCircle(getContext(), headPortrait, R.dimen.dp75, viewBinding.meUserHeader);
				}
				viewBinding.meUserName.setText(name);

				setVip(json);

				int authNum = json.getIntValue("authNum");
				// A positive authNum gets a green rounded badge with the certified count.
				// Otherwise the text is plain, uses the not-certified string and shows the negated
				// value, so authNum -3 shows 3 and 0 shows 0.
				if (authNum > 0) {
					int dp10 = (int) getDimension(R.dimen.dp10);
					viewBinding.certifiedCount
					.setBackground(UIUtil.getRoundAllDrawable(dp10, null, 0xFF00D4A0));
					viewBinding.certifiedCount.setPadding(dp10, 0, dp10, 0);
					viewBinding.certifiedCount.setTextColor(Color.WHITE);
					viewBinding.certifiedCount.setText(String.format(getString(R.string.certified_count), String.valueOf(authNum)));
				} else {
					viewBinding.certifiedCount.setBackground(null);
					viewBinding.certifiedCount.setPadding(0, 0, 0, 0);
					viewBinding.certifiedCount.setTextColor(getResourceColor(R.color.s_black60));
					viewBinding.certifiedCount.setText(String.format(getString(R.string.not_certified_count), String.valueOf(authNum * -1)));
				}
			}

			@Override
			public void onFailure(int errno, String msg) {
				getUserSimInfoCall = null;
			}

		});
	}
	
		
	// 设置VIP显示
	private void setVip(JSONObject json) {
		// Picks one of three states and stores it with saveVIPStatus. VIP is 1,
		// approved-but-not-VIP is 2 and neither is -1, and each state sets its own banner text and
		// button. The VIP check comes first and returns early, so isApprove is ignored for VIPs.
		// Only the VIP branch puts a level badge after the name; the other branches clear it.
		boolean isVip = json.getIntValue("isVip") == 1;
		
		UserSp dp = UserSp.getSingleton();
		if (isVip) {
			dp.saveVIPStatus(1);
			String vipExpireTime = json.getString("vipExpireTime");
			dp.saveVIPTime(vipExpireTime);
			
			viewBinding.vipTitle.setText(R.string.sugar_vip2);
			viewBinding.vipContent.setText(String.format(getString(R.string.maturity), vipExpireTime));
			viewBinding.vipContent2.setText("");
			viewBinding.vipBtn.setText(R.string.Renewal_immediately);
			viewBinding.vipBtn.setBackgroundResource(R.drawable.vip_renewal);

			// vipLevel selects the badge drawable through SugarConst.getVipImage.
			int vipLevel = json.getInteger("vipLevel");
			Drawable end = ContextCompat.getDrawable(getContext(), SugarConst.getVipImage(true, vipLevel));
			viewBinding.meUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, end, null);
			return;
		} else {
			viewBinding.meUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		
		boolean isApprove = (json.getIntValue("isApprove") == 1);
		if (isApprove) {
			dp.saveVIPStatus(2);
			String authExpireTime = json.getString("authExpireTime");
			
			viewBinding.vipTitle.setText(R.string.me_vip_tip4);
			viewBinding.vipContent.setText(String.format(getString(R.string.maturity), authExpireTime));	
			viewBinding.vipContent2.setText(R.string.me_vip_tip3);
			viewBinding.vipBtn.setText(R.string.Become_VIP_immediately);
			viewBinding.vipBtn.setBackgroundResource(R.drawable.round_vip);
		} else {
			
			dp.saveVIPStatus(-1);
			viewBinding.vipTitle.setText(R.string.me_vip_tip);
			viewBinding.vipContent.setText(R.string.me_vip_tip2);
			viewBinding.vipContent2.setText("");
			viewBinding.vipBtn.setText(R.string.Certification_immediately);
			viewBinding.vipBtn.setBackgroundResource(R.drawable.round_vip);
		}
	}

	
	
	///////////////////////////////////////////////////////////////////////////
	// 上传照片
	///////////////////////////////////////////////////////////////////////////
	private EditDataBus editDataBus;
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void uploadData(EditDataBus editDataBus) {
		// Further profile edits stay blocked through isCanEditData until the save finishes or a
		// request fails.
		this.editDataBus = editDataBus;
		SugarConst.isCanEditData = false;
		uploadPhotos();
	}

	private List<String> publicUrl;
	private List<String> privateUrl;
	private int curUploadPhoto = 0;

	/**
	 * Shows the progress overlay, resets the counters and fetches one upload token for the whole
	 * batch. The lists are taken from the event, so upload results are written into those lists in
	 * place.
	 */
	private void uploadPhotos() {
		publicUrl = new ArrayList<>();
		privateUrl = new ArrayList<>();

		curUploadPhoto = 0;
		viewBinding.meUploadLayout.setVisibility(View.VISIBLE);
		publicUrl = editDataBus.getPublicPhotos();
		privateUrl = editDataBus.getPrivatePhotos();

		viewBinding.meUploadProgress.setCurrentCount(0);
		downloadIndex = 0;
		OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if (!CollectionUtils.isEmpty(publicUrl)) {
					int len = publicUrl.size();
					for (int i = 0; i < len; i++) {
						String path = publicUrl.get(i);
						// Empty entries and entries that already start with "http" are left as
						// they are. Each other path takes the next downloadIndex slot. Example:
						// public [http…, /a.jpg] and private [/b.jpg] give /a.jpg slot 0 (i=1,
						// type 1) and /b.jpg slot 1 (i=0, type 2), ending with downloadIndex 2.
						if (TextUtils.isEmpty(path) || path.startsWith("http")) {
							continue;
						}
						uploadQiNiu(result, publicUrl.get(i), downloadIndex, i, 1);
						downloadIndex++;
					}
				}

				if (!CollectionUtils.isEmpty(privateUrl)) {
					int len = privateUrl.size();
					for (int i = 0; i < len; i++) {
						String path = privateUrl.get(i);
						if (TextUtils.isEmpty(path) || path.startsWith("http")) {
							continue;
						}
						uploadQiNiu(result, privateUrl.get(i), downloadIndex, i, 2);
						downloadIndex++;
					}
				}

				// With nothing to upload, the progress jumps to 99 and the save runs straight
				// away.
				if (downloadIndex == 0) {
					viewBinding.meUploadProgress.setCurrentCount(99);
					saveUserAllInfo();
				}
			}

			@Override
			public void onFailure(int errno, String msg) {
				// If the token request fails, the overlay is hidden and editing is allowed again,
				// but nothing is saved.
				viewBinding.meUploadLayout.setVisibility(View.GONE);
				SugarConst.isCanEditData = true;
			}
		});

	}

	private List<Double> percents;
	private int downloadIndex = 0;
	/**
	 * curDownloadIndex is this file's slot in percents, while i and type say which list and
	 * position receive the URL. Slot 0 starts a new percents list for each batch. Because slots
	 * are handed out in the same order the entries are added, each slot index matches its entry.
	 */
	private void uploadQiNiu(String token, String path, int curDownloadIndex, int i, int type) {

		if (curDownloadIndex == 0) {
			percents = new ArrayList<>();
		}
		percents.add(0.0D);

		String uuid = SugarConst.getPhotoName(false);
		QiNiuHelp.getUploadManager().put(path, uuid, token,
				(key, info, response) -> {
					// Counts finished uploads whether they succeeded or not. A failed upload keeps
					// its local path, which saveUserAllInfo later drops because it doesn't start
					// with "http". The save runs when the count equals the number of uploads
					// started.
					curUploadPhoto++;
					if (info.isOK()) {
						String url = "http://resource.app.example/" + key;
						Logger.d("七牛云上传: " + path + "  " + url);
						if (type == 1) {
							publicUrl.set(i, url);
						} else if (type == 2) {
							privateUrl.set(i, url);
						}
					} else {
						Logger.e("七牛云上传-失败: " + path + "  " + info.error);
					}

					if (downloadIndex == curUploadPhoto) {
						saveUserAllInfo();
					}
				}, new UploadOptions(null, null, false,
				(key, percent) -> {
					// Progress is the average of the per-file fractions scaled to 99, which leaves
					// 100 for the server save. For example, two files at 1.0 and 0.5 give 1.5 / 2
					// × 99 = 74.25, shown as 74.
					percents.set(curDownloadIndex, percent);

					double value = 0;
					for (double p : percents) {
						value += p;
					}
					value = value / downloadIndex * 99;

					viewBinding.meUploadProgress.setCurrentCount((int) value);
					Log.e("UploadUrl", "当前上传的进度: " + (int) value);
				}
				,
				() -> false));
	}

	/**
	 * Builds the save request from the event's user and userPrivate objects. The avatar is set
	 * only when its path is already a network URL. Each photo list is joined with commas, keeping
	 * only entries that start with "http", so ["http:a", "/sd/b.jpg", "http:c"] becomes
	 * "http:a,http:c".
	 */
	private void saveUserAllInfo() {
		JSONObject user = editDataBus.getUser();
		JSONObject userPrivate = editDataBus.getUserPrivate();

		String headPath = editDataBus.getHeadPath();
		boolean isNet = !StringUtils.isEmpty(headPath) && headPath.startsWith("http");
		if (isNet) {
			user.put("headPortrait", headPath);
		}

		StringBuilder url = new StringBuilder();
		for (String item: this.publicUrl) {
			if (StringUtils.isEmpty(item) || !item.startsWith("http")) {
				continue;
			}
			if (!url.toString().equals("")) {
				url.append(",");
			}
			url.append(item);
		}
		user.put("lifePhotos", url.toString());

		url = new StringBuilder();
		for (String item: this.privateUrl) {
			if (StringUtils.isEmpty(item) || !item.startsWith("http")) {
				continue;
			}
			if (!url.toString().equals("")) {
				url.append(",");
			}
			url.append(item);
		}
		userPrivate.put("privatePhotos", url.toString());

		LinkedHashMap<String, Object> query = new LinkedHashMap<>();
		query.put("user", user);
		query.put("userPrivate", userPrivate);
		OkHttpUtils.postJson(true, "v12/user/fastSaveUserInfo", query, new OkHttpUtils.ResultCallback<String>() {
			@Override
			public void onSuccess(String response) {
				// Completes the progress at 100, hides the overlay and allows editing again. The
				// completeness value from the response key "persent" and the location names are
				// cached, while the location IDs come from the submitted user object. The
				// "changedData" event then reloads the profile through strings().
				viewBinding.meUploadProgress.setCurrentCount(100);
				viewBinding.meUploadLayout.setVisibility(View.GONE);
				SugarConst.isCanEditData = true;
				JSONObject json = JSON.parseObject(response);
				UserSp.getSingleton().saveInfoPercent(json.getString("persent"));

				UserSp dp = UserSp.getSingleton();
				dp.saveCountryName(json.getJSONObject("countryName"));
				dp.saveProvinceName(json.getJSONObject("provinceName"));
				dp.saveCityName(json.getJSONObject("cityName"));

				// 更新城市Id
				dp.saveCountryId(user.getString("country"));
				dp.saveProvinceId(user.getString("province"));
				dp.saveCityId(user.getString("city"));

				EventBusUtils.postEvent("changedData");
			}

			@Override
			public void onFailure(int errno, String msg) {
				// If the save fails, the overlay is hidden and editing is allowed again, and the
				// uploaded URLs are not stored on the server.
				viewBinding.meUploadLayout.setVisibility(View.GONE);
				SugarConst.isCanEditData = true;
			}
		});
	}

	/**
	 * Used only for the delayed refresh after payment. onDestroyView empties it and sets it to
	 * null.
	 */
	private Handler mHandler = new Handler();

}
