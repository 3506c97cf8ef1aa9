/*
 * Shows one group of similar photos from SimilarPhotoFinder.groups in a swipeable pager, opened at
 * the group and item indexes passed by launch. A check box toggles the current photo's selected
 * flag, and the clean button is enabled only while that photo is selected. Confirming deletes it
 * through SimilarPhotoFinder, shows a done dialog and rebuilds the pager. currentPhoto follows the
 * pager page, and syncWithCurrentPage keeps the check box and button in step with it.
 */
package com.smart.cleaner.fullDiskCleanUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.fullDiskCleanUp.similar.PhotoGroup;
import com.smart.cleaner.fullDiskCleanUp.similar.PhotoItem;
import com.smart.cleaner.fullDiskCleanUp.similar.SimilarPhotoFinder;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.phone.cleaner.R;

public class SimilarPhotoDetailActivity extends BaseActivity implements
											  ViewPager.OnPageChangeListener {

	private int groupIndex;
	private int itemIndex;

	private PhotoGroup photoGroup;
	private PhotoItem  currentPhoto;
	private ViewPager  photoPager;
	private PhotoPagerAdapter	photoAdapter;
	private Button			 cleanButton;
	private ImageView		   checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Missing data ends the activity before any layout is set: no groups, a null or empty
		// group, or a null photo at the given index.
		if (SimilarPhotoFinder.groups == null) {
			finish();
			return;
		}

		// Both indexes default to 0 when the extras are absent.
		groupIndex = getIntent().getIntExtra("group", 0);
		itemIndex = getIntent().getIntExtra("item", 0);
		photoGroup = SimilarPhotoFinder.groups.get(groupIndex);
		if (photoGroup == null || photoGroup.photos.size() == 0) {
			finish();
			return;
		}
		currentPhoto = photoGroup.photos.get(itemIndex);
		if (currentPhoto == null) {
			finish();
			return;
		}
		/*
		 * 照片详情界面被打开
		 */
		DuplicatePhotoReport.reportPhotoActionRecorded("3");
		setContentView(R.layout.activity_similar_photo_detail);
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		getActionBarCompat().setDisplayShowTitleEnabled(true);
		setActionBarTitleRes(R.string.main_item_clean_photos);
		photoPager = (ViewPager) findViewById(R.id.contentPager);
		photoAdapter = new PhotoPagerAdapter();
		photoPager.setAdapter(photoAdapter);
		photoPager.setCurrentItem(itemIndex);
		photoPager.setOnPageChangeListener(this);
		checkBox = (ImageView) findViewById(R.id.check_box);
		cleanButton = (Button) findViewById(R.id.clean_now);
		cleanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CleanPhotoConfirmDialogFragment dialog
						= new CleanPhotoConfirmDialogFragment();
				/*
				 * 照片清理按钮被点击
				 */
				DuplicatePhotoReport.reportPhotoAction("4");
				dialog.setConfirmListener(
						new CleanPhotoConfirmDialogFragment.ConfirmListener() {
							@Override
							public void onConfirm() {
								// Kept so that the cleaned-size credit below uses the deleted
								// photo even after currentPhoto moves to another page.
								final PhotoItem deletedPhoto = currentPhoto;
								SimilarPhotoFinder.deletePhoto(currentPhoto.getMediaId());
								CleanPhotoDoneDialogFragment frg
										= new CleanPhotoDoneDialogFragment();
								// The freed size is read here, before syncWithCurrentPage below reassigns
								// currentPhoto to the photo now on the current page.
								frg.setFreedSize(currentPhoto.getSize());
								frg.showAndAutoDismiss(getFragmentManager(),
										"doneDialog","1");
								// Rebuilds every page so the deleted photo's page goes away, then
								// re-reads currentPhoto from the pager position.
								photoAdapter.notifyDataSetChanged();
								syncWithCurrentPage();
								// When the group is left empty, the activity closes after 1000 ms,
								// leaving time for the done dialog; any exception from finish is
								// ignored.
								if (photoGroup.photos.size() == 0) {
									v.postDelayed(new Runnable() {
										@Override
										public void run() {
											try {
												finish();
											} catch (Exception e) {}
										}
									}, 1000);
								}
								// Only launches with fromFullDisk set credit the cleaning and its
								// size to RecommendHelper.
								if (isFromFullDisk()) {
									RecommendHelper.markCleaned();
									RecommendHelper.addCleanedSize(deletedPhoto.getSize());
								}
							}
						});
				try {
					// Exceptions from showing the dialog are swallowed, so a failed show leaves
					// the screen unchanged.
					dialog.showSafely(getFragmentManager(),
							"(-_-)","1");
				} catch (Exception ignore) {}
			}
		});
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggling only flips the flag; syncWithCurrentPage refreshes the icon and the button
				// state.
				currentPhoto.setSelected(!currentPhoto.isSelected());
				syncWithCurrentPage();
			}
		});
		syncWithCurrentPage();
	}

	private boolean isFromFullDisk() {
		return getIntent().getBooleanExtra("fromFullDisk",false);
	}

	// Syncs the check box and clean button with the photo on the current page.
	private void syncWithCurrentPage() {
		final String cleanText = getString(R.string.junk_clean_clean_now);
		// An empty group disables the button and shows the unchecked icon instead of reading a
		// page.
		if (photoGroup.photos.size() == 0) {
			checkBox.setImageResource(R.drawable.gamebox_icon_add);
			cleanButton.setEnabled(false);
			cleanButton.setText(cleanText);
			return;
		}
		currentPhoto = photoGroup.photos.get(photoPager.getCurrentItem());
		if (currentPhoto.isSelected()) {
			cleanButton.setEnabled(true);
			checkBox.setImageResource(R.drawable.gamebox_icon_added);
			// The button label appends the selected photo's size as formatted by SizeFormatter.
			cleanButton.setText(cleanText + " " + SizeFormatter.formatSize(
					currentPhoto.getSize(), 2));
		} else {
			checkBox.setImageResource(R.drawable.gamebox_icon_add);
			cleanButton.setEnabled(false);
			cleanButton.setText(cleanText);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPhoto
				= SimilarPhotoFinder.groups.get(groupIndex).photos.get(position);
		// syncWithCurrentPage reads the photo again from the pager position, so both paths end on the
		// same item.
		syncWithCurrentPage();
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}


	class PhotoPagerAdapter extends PagerAdapter{
		@Override
		public int getCount() {
			// A null group gives the pager no pages.
			return photoGroup == null ? 0 : photoGroup.photos.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(context);
			PhotoItem photoItem = photoGroup.photos.get(position);
			try {
				// A failed image load is swallowed and leaves a blank page.
				Glide.with(imageView.getContext())
						.load(photoItem.getPath())
						.into(imageView);
			} catch (Exception e){
			}
			// The ImageView itself is the page key, which is why isViewFromObject compares by
			// identity.
			container.addView(imageView, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
			// instead of reusing them.
			return POSITION_NONE;
		}
	}

	/**
	 * The boolean becomes the fromFullDisk extra read by isFromFullDisk.
	 */
	public static void launch(Context context, int groupIdx, int itemIdx, boolean from){
		Intent intent = new Intent(context,SimilarPhotoDetailActivity.class);
		intent.putExtra("group", groupIdx);
		intent.putExtra("item", itemIdx);
		intent.putExtra("fromFullDisk",from);
		context.startActivity(intent);
	}

}
