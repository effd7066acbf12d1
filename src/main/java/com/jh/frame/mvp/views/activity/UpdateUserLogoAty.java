/*
 * Screen where a logged-in merchant sets a shop logo, merchant tags and a referral code before
 * moving on to UpdateUserAddressAty. A logo change runs as a chain of activity results: the camera
 * or album supplies an image, ClipPictureActivity crops it, and the cropped file goes to
 * HeadImgPresenter for upload. Tag choices arrive as a SaveTagEvent and are saved through
 * AccountPresenter. An UpdateUserInfoEvent makes the screen redraw from LoginManager's user info.
 * EventBus registration spans onCreate to onDestroy, and back navigation is switched off.
 */
package com.jh.frame.mvp.views.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jh.frame.AppConstants;
import com.jh.frame.R;
import com.jh.frame.base.BaseActivity;
import com.jh.frame.common.LoginManager;
import com.jh.frame.common.PermissionUtils;
import com.jh.frame.mvp.model.bean.Tag;
import com.jh.frame.mvp.model.event.SaveTagEvent;
import com.jh.frame.mvp.model.event.UpdateUserInfoEvent;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.HeadImgPresenter;
import com.jh.frame.mvp.views.dialog.ThreeButtonDialog;
import com.jh.frame.views.CustomTableCell;
import com.jh.views.picture.ClipPictureActivity;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更新用户头像
 */
public class UpdateUserLogoAty extends BaseActivity {
    /**
     * These three fields stay null until setupToolbar calls component.inject(this);
     * setupListeners, setupStatus and the click handlers all read them.
     */
    @Inject
    public HeadImgPresenter logoPresenter;
    @Inject
    public LoginManager userManager;
    @Inject
    public AccountPresenter userInfoPresenter;
    @BindView(R.id.viewAccount)
    protected CustomTableCell viewAccount;
    @BindView(R.id.viewShopLogo)
    protected CustomTableCell viewShopLogo;
    @BindView(R.id.viewShopTag)
    protected CustomTableCell viewShopTag;
    @BindView(R.id.viewTj)
    protected CustomTableCell viewTj;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_update_user_logo);
    }

    @Override
    public void setupListeners() {
        // Only the logged-in branch reads getLoginInfo(). When logged out, the only change is that
        // the logo cell shows the default header image.
        if (userManager.isLoggedIn()) {
            viewAccount.setDesc(userManager.getLoginInfo().getUserInfo().getUsername());

            viewShopLogo.loadImage(R.mipmap.ic_header, userManager.getLoginInfo().getUserInfo().getHeadImg());

            String tags = userManager.getLoginInfo().getUserInfo().getTags();
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(tags)) {
                // For tags "3,Fruit,7,Snacks" the split gives four parts and the loop reads
                // indices 1 and 3, giving "Fruit,Snacks". A single part such as "3" leaves the
                // description empty.
                String[] tagParts = tags.split(",");
                if (tagParts != null && tagParts.length > 1) {
                    // tags are stored as "id,name,id,name,...", only the names are shown
                    for (int i = 1; i < tagParts.length; i += 2) {
                        if (builder.length() == 0) {
                            builder.append(tagParts[i]);
                        } else {
                            builder.append(",").append(tagParts[i]);
                        }
                    }
                }
            }
            viewShopTag.setDesc(builder.toString());
            viewTj.setDesc(userManager.getLoginInfo().getUserInfo().getRefereeNo());
        } else {
            viewShopLogo.setImage(getResources().getDrawable(R.mipmap.ic_header));
        }
    }

    @Override
    protected void loadData() {
        // camera & storage permission for android 6.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The camera and storage requests are issued separately, with codes 102 and 101, and
            // both are matched in onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);

            // sdcard permission for android 6.0+
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.STORAGE_PERMISSIONS))
                PermissionUtils.requestWithRationale(this, PermissionUtils.STORAGE_PERMISSIONS, 101,
                        getString(R.string._permission_sdcard_tip_default));
        }
    }

    /**
     * Injection happens here; setupStatus calls attachView on the injected presenters and would
     * throw on null if it ran first.
     */
    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
        logoPresenter.attachView(this);
        userInfoPresenter.attachView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle("商户基本信息");
        // Next checks the stored user info, not the screen. A head image is required first, then
        // tags. Only with both set does it open UpdateUserAddressAty and finish, so this screen is
        // not left on the back stack.
        toolBar.setRightText("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(userManager.getLoginInfo().getUserInfo().getHeadImg())) {
                    showToast("请您先设置一下店标");
                } else if (TextUtils.isEmpty(userManager.getLoginInfo().getUserInfo().getTags())) {
                    showToast("请您先设置一下商户标签");
                } else {
                    Intent intent = new Intent(UpdateUserLogoAty.this, UpdateUserAddressAty.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // With the left button hidden and onBackPressed empty, leaving goes through Next.
        toolBar.setLeftVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the stored "id,name,..." string from the chosen tags: (3, Fruit) and (7, Snacks)
     * become "3,Fruit,7,Snacks", the layout setupListeners splits. An empty list sends an empty
     * string as the new tags value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTags(SaveTagEvent event) {
        StringBuilder builder = new StringBuilder();
        for (Tag tag : event.tags) {
            if (builder.length() == 0) {
                builder.append(tag.getId()).append(",").append(tag.getName());
            } else
                builder.append(",").append(tag.getId()).append(",").append(tag.getName());
        }
        userInfoPresenter.updateUserInfo("tags", builder.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result stops here, so a cancelled shot never reaches the crop
        // step.
        if (resultCode != RESULT_OK) {
            return;
        }

        // This is the code takePicture starts the camera with. The camera wrote to
        // LARGE_HEAD_PORTRAIT_PATH through EXTRA_OUTPUT, so the intent data is ignored and that
        // file is cropped at 256 by 256.
        if (requestCode == AppConstants.REQUEST_CODE_STORAGE) { //拍照
            cropPicture(this, AppConstants.LARGE_HEAD_PORTRAIT_PATH, 256, 256);
        } else if (requestCode == AppConstants.REQUEST_CODE_RECORD) { // 相册
            if (data != null) {
                Uri uri = data.getData();
                // This handles the code pickFromAlbum uses. A file: URI already holds a path; any
                // other URI is resolved to a path through the content resolver's _data column. A
                // null cursor drops the pick silently.
                if (uri.toString().startsWith("file")) {
                    cropPicture(this, uri.getPath(), 256, 256);
                } else {
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        cropPicture(this, cursor.getString(cursor.getColumnIndex("_data")), 256, 256);
                    }
                }
            }
        } else if (requestCode == AppConstants.REQUEST_CODE_CAMERA) { // 裁剪结果图片
            // Handles the result of the crop started by cropPicture. The cropped file at icon-path
            // is uploaded only when both extras are non-empty.
            String srcPath = data.getStringExtra("image-path");
            String destPath = data.getStringExtra("icon-path");

            if (!TextUtils.isEmpty(srcPath) && !TextUtils.isEmpty(destPath)) {
                File file = new File(destPath);
                logoPresenter.uploadHeadImg(file);
            }
        }
    }

    /**
     * Re-running setupListeners redraws all four cells from the current login info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlterUserInfoResult(UpdateUserInfoEvent event) {
        setupListeners();
    }

    private void takePicture() {
        //判断SD卡是否挂载，防止异常产生
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast(getString(R.string._account_no_sdcard));
            return;
        }
        //开启相机的Intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //将拍照结果输出到大头像裁剪路径地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConstants.LARGE_HEAD_PORTRAIT_PATH)));
        // If no app handles the capture intent, startActivityForResult throws, and the no-camera
        // toast is shown instead of a crash.
        try {
            startActivityForResult(intent, AppConstants.REQUEST_CODE_STORAGE);
        } catch (Exception e) {
            showToast(getString(R.string._account_no_camera));
        }
    }

    /**
     * Starts ClipPictureActivity with the source path, an aspect of 3 by 2 and the given output
     * size. Its result returns to onActivityResult under REQUEST_CODE_CAMERA.
     */
    private void cropPicture(Activity activity, String srcPath, int outputX, int outputY) {
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image-path", srcPath);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        startActivityForResult(intent, AppConstants.REQUEST_CODE_CAMERA);
    }

    /**
     * Asks a gallery app for one image from external media. The result returns under
     * REQUEST_CODE_RECORD, and a missing gallery app gives a toast.
     */
    private void pickFromAlbum() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, AppConstants.REQUEST_CODE_RECORD);
        } catch (Exception e) {
            showToast(getString(R.string._account_no_available_album));
        }
    }

    @OnClick({R.id.viewShopLogo, R.id.viewShopTag, R.id.viewTj})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewShopLogo:
                // Each sheet button first dismisses the dialog, then starts the camera, starts the
                // album picker, or does nothing more.
                final ThreeButtonDialog dialog = new ThreeButtonDialog(this);
                dialog.showWithButtons(getString(R.string.take_picture), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        takePicture();
                    }
                }, getString(R.string.select_from_album), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        pickFromAlbum();
                    }
                }, getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.viewShopTag: {
                // The current tag string is passed under a key equal to TagsActivity's simple
                // class name. New tags come back to handleTags as a SaveTagEvent.
                Intent intent = new Intent(this, TagsActivity.class);
                intent.putExtra(TagsActivity.class.getSimpleName(), userManager.getLoginInfo().getUserInfo().getTags());
                startActivity(intent);
                break;
            }
            case R.id.viewTj: {
                // 推荐码
                Intent intent = new Intent(this, AlterAccountAty.class);
                // AlterAccountAty gets the field name refereeNo, the cell's title and the value
                // now shown. Since startActivity returns no result, this cell redraws only when an
                // UpdateUserInfoEvent arrives.
                intent.putExtra("alter_name", "refereeNo");
                intent.putExtra("alter_title", viewTj.getTitle());
                intent.putExtra("old_value", viewTj.getDesc());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both subscribers live while
        // TagsActivity or AlterAccountAty is on top.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // This is the storage request from loadData. A toast confirms when every permission
            // was granted; a denial shows nothing.
            case 101: {
                if (PermissionUtils.allGranted(grantResults)) {
                    showToast(getString(R.string._permission_sdcard_granted));
                }
                break;
            }
            case 102: {
                if (PermissionUtils.allGranted(grantResults)) {
                    if (PermissionUtils.checkStoragePermission(this)) {
                    }
                }
                break;
            }
        }
    }
}
