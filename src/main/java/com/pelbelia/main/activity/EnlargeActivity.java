/*
 * Shows one image full screen: the value passed as the "image" intent extra is loaded into a
 * zoomable PhotoView through ImgLoader, and onBlack just performs the normal back behaviour.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.main.R;

import uk.co.senab.photoview.PhotoView;

public class EnlargeActivity extends AbsActivity {

	private PhotoView mImage;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_enlarge;
	}
	@Override
	protected void main() {
		super.main();
		mImage=findViewById(R.id.image);
		Intent intent=getIntent();
		String image = intent.getStringExtra("image");
		ImgLoader.display(mContext, image, mImage);
	}
	public void onBlack(View view){
		onBackPressed();
	}
}
