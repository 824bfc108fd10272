/*
 * Collects and submits the user's profile. On each resume it fetches the stored profile from the
 * server, fills the form and the area, street and health-centre ids, and then loads details for
 * the health centre whose id it just stored. The finish button submits only when the
 * district/street label is filled, and it sends the form values together with those ids. The photo
 * icon captures an ID-card image to a fixed external file, fetches an upload token, uploads the
 * file with the Qiniu SDK and asks the server to read the card number into the ID field. The
 * address, certificate and health-centre screens are started without a result, so their changes
 * appear through the getData refresh in onResume.
 */
package com.app.fuyou.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.fuyou.HttpHelp;
import com.app.fuyou.MainActivity;
import com.app.fuyou.R;
import com.app.fuyou.RemoteApi;
import com.app.fuyou.base.BaseActivity;
import com.app.fuyou.base.BaseBean;
import com.app.fuyou.base.BaseSubscriber;
import com.app.fuyou.bean.HealthCenterBean;
import com.app.fuyou.bean.IdcardBean;
import com.app.fuyou.bean.NewBaseBean;
import com.app.fuyou.bean.QiniuTokenBean;
import com.app.fuyou.bean.UserInfoBean;
import com.app.fuyou.utils.PreferenceHelper;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_health_centre)
    TextView tvHealthCentre;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_id_no)
    TextView etIdNo;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.rb_china)
    RadioButton rbChina;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_country)
    RadioGroup rgCountry;
    @BindView(R.id.select_certificate)
    TextView selectCertificate;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.take_photo)
    ImageView takePhoto;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.call)
    TextView call;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.health_center_layout)
    LinearLayout healthCenterLayout;

    /**
     * Launch flag read from the "info" extra: 1 shows the back view, and any other value,
     * including the default 0, hides it.
     */
    private int info = 0;
    /**
     * These ids are filled by getData from the server profile and sent back by summit. Each stays
     * 0 until the server returns a positive value, and a later value of 0 or less keeps the
     * previous one.
     */
    private int healthCenterId;
    private int streetId;
    private int areaId;
    /**
     * Copied from the profile on every getData, even when it is 0, and sent as the certificate
     * type in summit.
     */
    private int idCardType;
    /**
     * A new dialog is created for each upload in uploadPic and cancelled by whichever upload or
     * recognition callback ends that upload.
     */
    ProgressDialog progressDialog;
    private Uri imageUri;
    /**
     * Absolute path of the file the camera writes to. It is set in takePhoto before the capture
     * starts, so onActivityResult can upload it.
     */
    private String mTempPhotoPath;

    @Override
    public void initView() {
        ButterKnife.bind(this);

        info = getIntent().getIntExtra("info", 0);
        hideTitleBar();
        // Storage and camera are requested together, but only when storage is missing; takePhoto
        // checks the camera permission again before each capture.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only getData sets this label, from the area and region names, so an empty label
                // means the server has no district/street yet, and summit stays blocked until it
                // does.
                if (tvAddress.getText().toString().isEmpty()) {
                    AlertDialog dialog = new AlertDialog.Builder(PerfectInfoActivity.this)
                            .setMessage("温馨提示：“区县、街道”为必填项。系统将根据您的现居住地址对您所属社区卫生服务中心或乡镇卫生院进行准确划分。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    dialog.show();
                } else {
                    summit();
                }
            }
        });
        // The county picker is started without a result; the new choice appears when onResume
        // calls getData again.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PerfectInfoActivity.this, CountyActivity.class);
                startActivity(intent);
            }
        });

        selectCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PerfectInfoActivity.this, SelectCertificateTypeActivity.class);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        healthCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current ids, which are still 0 if getData has not supplied them yet.
                Intent intent = new Intent(PerfectInfoActivity.this, HealthCenterDetailActivity.class);
                intent.putExtra("id", healthCenterId);
                intent.putExtra("area_id", areaId);
                startActivity(intent);
            }
        });
        if (info == 1) {
            back.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.perfect_info_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume rather than once in initView picks up changes made in the
        // county, certificate and health-centre screens when the user returns.
        getData();
    }

    /**
     * Sends the form with the stored bearer token. Nationality is 1 when the China radio is
     * checked and 2 otherwise, and the ids come from the last getData. Code 200 opens MainActivity
     * without finishing this screen, and any other code shows the network-failure toast.
     */
    private void summit() {
        HttpHelp.getInstance()
                .create(RemoteApi.class)
                .completeInfo("Bearer " + PreferenceHelper.getToken(this), etRealName.getText().toString(), rbChina.isChecked() ? 1 : 2, idCardType, etIdNo.getText().toString(), etPhoneNumber.getText().toString(), streetId, etAddressDetail.getText().toString(), healthCenterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewBaseBean<Object>>(this) {
                    @Override
                    public void onNext(NewBaseBean<Object> bean) {
                        super.onNext(bean);
                        if (bean.code == 200) {
                            Toast.makeText(PerfectInfoActivity.this, "更新成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PerfectInfoActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(PerfectInfoActivity.this, "更新失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads the profile and copies each non-null text field into the form; a null server value
     * leaves the field untouched, so text the user typed is not blanked.
     */
    @Override
    public void getData() {
        HttpHelp.getInstance()
                .create(RemoteApi.class)
                .getUserInfo("Bearer " + PreferenceHelper.getToken(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean bean) {
                        super.onNext(bean);
                        if (bean.getPhone() != null) {
                            etPhoneNumber.setText(bean.getPhone());
                        }
                        if (bean.getName() != null) {
                            etRealName.setText(bean.getName());
                        }
                        if (bean.getAddress() != null) {
                            etAddressDetail.setText(bean.getAddress());
                        }
                        if (bean.getId_card() != null) {
                            etIdNo.setText(bean.getId_card());
                        }
                        idCardType = bean.getId_card_type();
                        // Both names are required; if either is missing the label keeps its
                        // previous text, so an empty label still blocks the finish button.
                        if (bean.getArea_name() != null && bean.getRegion_name() != null) {
                            tvAddress.setText(bean.getArea_name() + " " + bean.getRegion_name());
                        }
                        if (bean.getHealth_name() != null) {
                            tvHealthCentre.setText(bean.getHealth_name());
                        }
                        if (bean.getHealth_id() > 0) {
                            healthCenterId = bean.getHealth_id();
                        }
                        if (bean.getArea_id() > 0) {
                            areaId = bean.getArea_id();
                        }
                        if (bean.getRegion_id() > 0) {
                            streetId = bean.getRegion_id();
                        }
                        if (bean.getId_card_type() > 0)
                        {
                            // Type 1 maps to the first entry of the shared certification array,
                            // type 2 to the second, and so on.
                            selectCertificate.setText(SelectCertificateTypeActivity.certification[bean.getId_card_type() - 1]);

                            // The camera shortcut is shown only for certificate type 1 and hidden
                            // for other positive types; type 0 leaves its visibility unchanged.
                            if(bean.getId_card_type() == 1)
                            {
                                takePhoto.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                takePhoto.setVisibility(View.GONE);
                            }
                        }
                        // Called inside onNext, so the health-centre lookup runs after
                        // healthCenterId has been updated from this response.
                        getInfo();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void takePhoto() {
        // 相机权限曾被拒绝时先再申请，允许后再点拍照
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定图片存放位置：外部存储下的 photoTest/photo.jpeg
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "photoTest" + File.separator);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is fixed, so each capture overwrites the previous photo.
        File file = new File(dir, "photo.jpeg");
        mTempPhotoPath = file.getAbsolutePath();
        // The camera app gets a FileProvider content URI rather than a raw file path, because
        // newer Android versions reject file URIs shared between apps.
        imageUri = FileProvider7.getUriForFile(this, file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(openCameraIntent, 1);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //通过requestCode来识别是否同一个请求
        switch (requestCode) {
            case 1:
                // Cancelled captures are ignored; the stored path is uploaded only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(mTempPhotoPath)) {
                        uploadImg(mTempPhotoPath);
                    }
                }
        }
    }

    /**
     * First step of the upload chain: it fetches a token and a destination key for the "idcard"
     * category and passes them with the local path to uploadPic. A null response ends the chain
     * before any dialog is shown.
     */
    private void uploadImg(String path) {
        HttpHelp.getInstance().create(RemoteApi.class).upQiniuToken("Bearer " + PreferenceHelper.getToken(this), "idcard")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<QiniuTokenBean>(this) {
                    @Override
                    public void onNext(QiniuTokenBean bean) {
                        super.onNext(bean);
                        if (bean != null) {
                            uploadPic(path, bean.getPath(), bean.getToken());
                        }

                    }
                });
    }

    private void uploadPic(String uploadFilePath, String uploadKey, String token) {

        // The dialog cannot be cancelled by the user, so each completion branch below must cancel
        // it itself.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在上传中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        Configuration config = new Configuration.Builder()
                .useHttps(true)               // 是否使用https上传域名
                .zone(FixedZone.zone0)         // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // A new UploadManager is built for each upload, using HTTPS and a fixed zone.
        UploadManager uploadManager = new UploadManager(config);

        // The key issued with the token becomes the stored object name, and the completion handler
        // passes the key back to the recognition call.
        uploadManager.put(uploadFilePath, uploadKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // 上传成功后识别身份证号码
                            HttpHelp.getInstance().create(RemoteApi.class).getIdcard(key)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseSubscriber<NewBaseBean<IdcardBean>>(PerfectInfoActivity.this) {
                                        @Override
                                        public void onNext(NewBaseBean<IdcardBean> bean) {
                                            super.onNext(bean);
                                            if (bean.code == 200) {
                                                // A 200 reply without a number only shows a warning
                                                // and leaves the ID field unchanged.
                                                if(bean.data.getId_card() == null || bean.data.getId_card().isEmpty())
                                                {
                                                    Toast.makeText(PerfectInfoActivity.this,  "此照片中未找到身份证号码", Toast.LENGTH_SHORT).show();
                                                }
                                                else
                                                {
                                                    etIdNo.setText(bean.data.getId_card());
                                                }

                                            } else {
                                                Toast.makeText(PerfectInfoActivity.this,  "身份证识别失败", Toast.LENGTH_SHORT).show();
                                            }
                                            progressDialog.cancel();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            progressDialog.cancel();
                                        }
                                    });
                        } else {
                            Log.i("上传结果：", "Upload Fail");
                            progressDialog.cancel();
                        }
                        // Logged after every completion, whether the upload succeeded or failed.
                        Log.i("key：", key + "\n" + "info：" + info + "\n" + "res：" + res);
                    }
                }, null);

    }

    /**
     * Fetches details for the current healthCenterId and fills the name, jurisdiction, address and
     * phone views. Nothing changes unless status equals "0000" and data is present.
     */
    public void getInfo() {
        HttpHelp.getInstance().create(RemoteApi.class).healthCenter(healthCenterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<HealthCenterBean>>(this) {
                    @Override
                    public void onNext(BaseBean<HealthCenterBean> healthCenterBeanBaseBean) {
                        super.onNext(healthCenterBeanBaseBean);


                        if (healthCenterBeanBaseBean.status.equals("0000")) {
                            if (healthCenterBeanBaseBean.data != null) {
                                HealthCenterBean bean = healthCenterBeanBaseBean.data;
                                // orEmpty keeps missing values from showing as "null"; the address
                                // and phone views still get their label prefixes.
                                name.setText(orEmpty(bean.getName()));
                                detail.setText(orEmpty(bean.getJurisdiction()));
                                address.setText("地址：" + orEmpty(bean.getAddress()));
                                call.setText("电话：" + orEmpty(bean.getContacts()));
                            }
                        }
                    }
                });
    }

    /**
     * Returns "" for null or empty input and the input itself otherwise, so callers can
     * concatenate without a null check.
     */
    public String orEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            return str;
        }
    }
}
