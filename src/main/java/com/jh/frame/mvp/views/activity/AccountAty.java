/*
 * Shows and edits the shop account profile. After component.inject fills userCenter and the two
 * presenters, setupListeners copies the logged-in user's fields into the table rows. It is rerun
 * on resume, on restart, on login-state changes and on user-info update events, so it doubles as
 * the refresh routine. Row taps open edit screens or dialogs that send single-field updates
 * through accountPresenter, and changes made in other screens arrive as EventBus events, which is
 * why the activity registers in onCreate and unregisters in onDestroy. The shop logo goes through
 * camera capture or gallery pick, then cropping, then upload via shopLogoPresenter, chained
 * through request codes in onActivityResult.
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
import com.jh.frame.mvp.model.event.AddressUpdateEvent;
import com.jh.frame.mvp.model.event.LoginStateEvent;
import com.jh.frame.mvp.model.event.SaveTagEvent;
import com.jh.frame.mvp.model.event.UpdateFloorEvent;
import com.jh.frame.mvp.model.event.UpdateUserInfoEvent;
import com.jh.frame.mvp.presenter.AccountPresenter;
import com.jh.frame.mvp.presenter.HeadImgPresenter;
import com.jh.frame.mvp.views.dialog.ThreeButtonDialog;
import com.jh.frame.mvp.views.dialog.TimeRangeDialog;
import com.jh.frame.views.CustomTableCell;
import com.jh.views.picture.ClipPictureActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountAty extends BaseActivity {


    @BindView(R.id.viewTag)
    protected CustomTableCell viewTag;

    @BindView(R.id.viewAccount)
    protected CustomTableCell viewAccount;

    @BindView(R.id.viewShopLogo)
    protected CustomTableCell viewShopLogo;

    @BindView(R.id.viewShopName)
    protected CustomTableCell viewShopName;

    @BindView(R.id.viewShopOwner)
    protected CustomTableCell viewShopOwner;

    @BindView(R.id.viewShopAddress)
    protected CustomTableCell viewShopAddress;

    @BindView(R.id.viewAccetUser)
    protected CustomTableCell viewAccetUser;

    @BindView(R.id.viewAccetTime)
    protected CustomTableCell viewAccetTime;

    @BindView(R.id.viewAccetFloor)
    protected CustomTableCell viewAccetFloor;

    @BindView(R.id.viewAccetDt)
    protected CustomTableCell viewAccetDt;

    /**
     * Filled by component.inject in setupToolbar and used by setupListeners and onClick, so both
     * of those need the injection to have happened first.
     */
    public LoginManager userCenter;

    /**
     * Set by the same injection and attached to this view in setupStatus. It receives every
     * single-field profile update made on this screen.
     */
    public AccountPresenter accountPresenter;

    /**
     * Uploads the cropped logo file and is also attached in setupStatus.
     */
    public HeadImgPresenter shopLogoPresenter;

    @Override
    public void setupViews() {
        setContentView(R.layout.aty_account);
    }

    @Override
    public void setupListeners() {
        // Nothing is written while logged out, so the rows keep whatever they last showed.
        if (userCenter.isLoggedIn()) {
            viewAccount.setDesc(userCenter.loadLoginInfo().getUserInfo().getUsername());
            viewShopAddress.setDesc(userCenter.getLoginInfo().getUserInfo().getStoresAddress());
            viewShopLogo.loadImage(R.mipmap.ic_header, userCenter.getLoginInfo().getUserInfo().getHeadImg());
            viewShopName.setDesc(userCenter.getLoginInfo().getUserInfo().getStoresName());
            viewShopOwner.setDesc(userCenter.getLoginInfo().getUserInfo().getNickname());
            viewAccetUser.setDesc(userCenter.getLoginInfo().getUserInfo().getConsignee());
            viewAccetTime.setDesc(userCenter.getLoginInfo().getUserInfo().getDeliveryTime());
            viewAccetFloor.setDesc(userCenter.getLoginInfo().getUserInfo().getFloor());
            // haveLift is stored as "0" or "1" by the elevator dialog in onClick. Exactly "0"
            // shows 否, and any other value, including null, shows 是.
            viewAccetDt.setDesc("0".equals(userCenter.getLoginInfo().getUserInfo().getHaveLift()) ? "否" : "是");
            // Tags are stored as one comma list that alternates id and name, as built by
            // handleTags, and only the names at odd indices are shown. For example,
            // "3,Fresh,7,Bakery" splits into four parts, i takes 1 and 3, and the row reads
            // "Fresh,Bakery".
            String raw = userCenter.getLoginInfo().getUserInfo().getTags();
            StringBuilder tags = new StringBuilder();
            if (!TextUtils.isEmpty(raw)) {
                String[] splits = raw.split(",");
                // A single part holds no name, so in that case the row is left empty.
                if (splits != null && splits.length > 1) {
                    for (int i = 1; i < splits.length; i+=2) {
                        if (tags.length() == 0) {
                            tags.append(splits[i]);
                        } else {
                            tags.append(",").append(splits[i]);
                        }
                    }
                }
            }
            viewTag.setDesc(tags.toString());
        }
    }

    @Override
    protected void loadData() {
        // Runtime permissions exist only from Android M on, and below that nothing is requested
        // here. Camera uses request code 102 and storage uses 101; both codes are matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
            }
            // 检测SD卡权限
            if (!PermissionUtils.hasPermissions(this, PermissionUtils.STORAGE_PERMISSIONS)) {
                PermissionUtils.requestWithRationale(this, PermissionUtils.STORAGE_PERMISSIONS, 101,
                        getString(R.string._permission_sdcard_tip_default));
            }
        }
    }

    @Override
    public void setupToolbar() {
        component.inject(this);
    }

    @Override
    public void setupStatus() {
        accountPresenter.attachView(this);
        shopLogoPresenter.attachView(this);
    }

    @Override
    public void setupParams() {
        toolBar.setTitle(R.string.account_info);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAddrss(AddressUpdateEvent event) {
        // Only events whose source is 0 are applied on this screen, and events from any other
        // source are ignored.
        if (event.source == 0) {
            accountPresenter.updateAddress(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFloor(UpdateFloorEvent event) {
        accountPresenter.updateUserInfo("floor", event.floor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginStatusChanged(LoginStateEvent event) {
        setupListeners();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTags(SaveTagEvent event) {
        // Rebuilds the id,name pair list that setupListeners parses: tags {3,Fresh} and {7,Bakery}
        // become "3,Fresh,7,Bakery". An empty tag list sends an empty string.
        StringBuilder tagString = new StringBuilder();
        for (Tag tag : event.tags) {
            if (tagString.length() == 0) {
                tagString.append(tag.getId()).append(",").append(tag.getName());
            } else {
                tagString.append(",").append(tag.getId()).append(",").append(tag.getName());
            }
        }
        accountPresenter.updateUserInfo("tags", tagString.toString());
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored at every step of the logo chain.
        if (resultCode == RESULT_OK) {
            // The camera wrote its photo to LARGE_HEAD_PORTRAIT_PATH in takePhoto, so that path is
            // cropped rather than anything carried in data.
            if (requestCode == AppConstants.REQUEST_CODE_STORAGE) {
                cropPicture(this, AppConstants.LARGE_HEAD_PORTRAIT_PATH, 256, 256);
            } else if (requestCode == AppConstants.REQUEST_CODE_RECORD) {
                if (data != null) {
                    Uri uri = data.getData();
                    // A file: URI already carries a filesystem path. Any other URI, such as
                    // content:, is resolved through the media store's DATA column to a path the
                    // cropper can open, and nothing is cropped if the query returns no cursor.
                    if (uri.toString().startsWith("file")) {
                        cropPicture(this, uri.getPath(), 256,
                                256);
                    } else {
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            String filePath = cursor.getString(cursor.getColumnIndex
                                    (MediaStore.Images.Media.DATA));
                            cropPicture(AccountAty.this, filePath,
                                    256,
                                    256);
                        }
                    }
                }
            } else if (requestCode == AppConstants.REQUEST_CODE_CAMERA) {
                // The cropper returns both paths. The upload starts only when both are non-empty,
                // and only the icon-path file is sent.
                String largePhotoPath = data.getStringExtra("image-path");
                String photoPath = data.getStringExtra("icon-path");
                if (!TextUtils.isEmpty(largePhotoPath) && !TextUtils.isEmpty(photoPath)) {
                    shopLogoPresenter.uploadHeadImg(new File(photoPath));
                }
            }
        }
    }

    /**
     * 开始裁剪图片
     *
     * @param activity
     * @param imagePath 图片地址
     * @param width     裁剪大小
     * @param height    裁剪大小
     */
    private void cropPicture(Activity activity, String imagePath, int width, int height) {
        // The crop result comes back to onActivityResult under REQUEST_CODE_CAMERA, and that
        // branch is what triggers the upload.
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image-path", imagePath);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        startActivityForResult(intent, AppConstants.REQUEST_CODE_CAMERA);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlterUserInfoResult(UpdateUserInfoEvent event) {
        setupListeners();
    }

    @OnClick({R.id.viewShopLogo, R.id.viewShopName, R.id.viewShopOwner, R.id.viewShopAddress, R.id.viewAccetUser,
            R.id.viewAccetTime, R.id.viewAccetFloor, R.id.viewAccetDt, R.id.viewTag})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.viewShopLogo:
                final ThreeButtonDialog dialog = new ThreeButtonDialog(this);
                // Each button dismisses the dialog before acting, so the dialog does not stay over
                // the camera or gallery.
                dialog.showWithButtons(getString(R.string.take_picture), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        takePhoto();
                    }
                }, getString(R.string.select_from_album), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        pickPhoto();
                    }
                }, getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.viewTag:
                intent = new Intent(this, TagsActivity.class);
                // The raw id,name string is passed unparsed, keyed by TagsActivity's simple class
                // name.
                intent.putExtra(TagsActivity.class.getSimpleName(), userCenter.getLoginInfo().getUserInfo().getTags());
                startActivity(intent);
                break;
            // Shop name, owner and consignee all reuse AlterAccountAty. Each passes the server
            // field name to change, the row title and the current value.
            case R.id.viewShopName:
                intent = new Intent(this, AlterAccountAty.class);
                intent.putExtra("alter_name", "storesName");
                intent.putExtra("alter_title", viewShopName.getTitle());
                intent.putExtra("old_value", viewShopName.getDesc());
                startActivity(intent);
                break;
            case R.id.viewShopOwner:
                intent = new Intent(this, AlterAccountAty.class);
                intent.putExtra("alter_name", "nickname");
                intent.putExtra("alter_title", viewShopOwner.getTitle());
                intent.putExtra("old_value", viewShopOwner.getDesc());
                startActivity(intent);
                break;
            case R.id.viewShopAddress:
                intent = new Intent(this, LocateInMapAty.class);
                startActivity(intent);
                break;
            case R.id.viewAccetUser:
                intent = new Intent(this, AlterAccountAty.class);
                intent.putExtra("alter_name", "consignee");
                intent.putExtra("alter_title", viewAccetUser.getTitle());
                intent.putExtra("old_value", viewAccetUser.getDesc());
                startActivity(intent);
                break;
            case R.id.viewAccetTime:
                TimeRangeDialog timeRangeDialog = new TimeRangeDialog(this, new TimeRangeDialog.TimeSelectListener() {
                    @Override
                    public void onTimeSelected(String startTime, String endTime) {
                        // Stored as one string: if the dialog returns 08:00 and 10:00, the value
                        // becomes "08:00 - 10:00", which setupListeners later shows as is.
                        accountPresenter.updateUserInfo("deliveryTime", startTime + " - " + endTime);
                    }
                });
                timeRangeDialog.show();
                break;
            case R.id.viewAccetFloor:
                intent = new Intent(this, FloorSelectAty.class);
                intent.putExtra("floor", viewAccetFloor.getDesc());
                startActivity(intent);
                break;
            case R.id.viewAccetDt:
                final ThreeButtonDialog dtDialog = new ThreeButtonDialog(this);
                // 否 stores "0" and 是 stores "1", the same values that setupListeners maps back to
                // text.
                dtDialog.showWithButtons("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountPresenter.updateUserInfo("haveLift", "0");
                        dtDialog.dismiss();
                    }
                }, "是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                accountPresenter.updateUserInfo("haveLift", "1");
                                dtDialog.dismiss();
                            }
                        },
                        getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dtDialog.dismiss();
                            }
                        });
                break;
        }
    }

    private void takePhoto() {
        // Without mounted external storage the capture file cannot be written, so the camera is
        // not started.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showToast(getString(R.string._account_no_sdcard));
        } else {
            //启动拍照,并保存
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app writes the full-size photo to this file instead of returning it in
            // the result intent, and onActivityResult then crops it.
            Uri uri = Uri.fromFile(new File(AppConstants.LARGE_HEAD_PORTRAIT_PATH));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Starting the capture throws when no app handles it, and the exception is turned into
            // a no-camera toast.
            try {
                startActivityForResult(intent, AppConstants.REQUEST_CODE_STORAGE);
            } catch (Exception e) {
                showToast(getString(R.string._account_no_camera));
            }
        }
    }

    private void pickPhoto() {
        try {
            // The gallery pick result comes back under REQUEST_CODE_RECORD, as a URI in data.
            Intent intent = new Intent(Intent.ACTION_PICK);
            Uri data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            intent.setDataAndType(data, "image/*");
            startActivityForResult(intent, AppConstants.REQUEST_CODE_RECORD);
        } catch (Exception e) {
            showToast(getString(R.string._account_no_available_album));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate, so events are delivered only after the activity is
        // created. The matching unregister in onDestroy stops delivery to a destroyed activity.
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
            case 101: {
                // Shows the toast only when every requested storage permission was granted.
                if (PermissionUtils.allGranted(grantResults)) {
                    showToast(getString(R.string._permission_sdcard_granted));
                }
                break;
            }
            case 102: {
                if (PermissionUtils.allGranted(grantResults) && PermissionUtils.checkStoragePermission(this)) {
                }

                break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the rows from userCenter each time the screen comes back, which picks up edits
        // made in other screens.
        setupListeners();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        setupListeners();
    }
}
