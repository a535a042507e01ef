/*
 * Creates a new shipping address or edits an existing one, and can delete the one being edited.
 * The full region table is fetched once into a flat list linked by parent id. chooseRegion walks
 * province, city and area through chained dialogs and records the picks in mChosen. save checks
 * the form, sends either the picked region ids or the stored ones, and finishes with RESULT_OK on
 * success, as delete does. Every request goes into one CompositeDisposable, which is cleared in
 * onDestroy.
 */
package com.evmetro.znj.mine.address;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增或编辑收货地址（intent_key_object 为要编辑的地址），省市区依次选择
 */
public class AddressAddOrEditActivity extends BaseActivity<BasePresenter> {
    private static final String SERVICE_NAME = "gdmmUserAddress";

    /**
     * Null means a new address. When set, it switches the title, prefills the form, shows the
     * delete button, and supplies the id and the fallback region ids in save.
     */
    private AddressItemBean mAddress;
    private EditText mName;
    private EditText mMobile;
    private TextView mRegion;
    private EditText mDetail;
    private CheckBox mDefault;
    /**
     * Regions of every level sit in one list, linked through parentId. The list stays empty until
     * the request in onCreate delivers.
     */
    private final List<AdressBean> mRegions = new ArrayList<>();
    /**
     * Index 0 is the province, 1 the city and 2 the area. In edit mode all three stay null until
     * the user picks again.
     */
    private final AdressBean[] mChosen = new AdressBean[3];
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_add_or_edit);
    }

    @Override
    protected void parserIntent() {
        mAddress = (AddressItemBean) getIntent().getSerializableExtra("intent_key_object");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mAddress == null ? "新增地址" : "编辑地址");
        mName = findViewById(R.id.address_name);
        mMobile = findViewById(R.id.address_mobile);
        mRegion = findViewById(R.id.address_region);
        mDetail = findViewById(R.id.address_detail);
        mDefault = findViewById(R.id.address_default);
        View delete = findViewById(R.id.address_delete);
        if (mAddress != null) {
            mName.setText(mAddress.getName());
            mMobile.setText(mAddress.getMobile());
            mRegion.setText(mAddress.getProvince() + " " + mAddress.getCity() + " " + mAddress.getArea());
            mDetail.setText(mAddress.getAddress());
            // Only the lowest bit is tested, so isDefault 1 or 3 checks the box and 2 leaves it
            // unchecked.
            mDefault.setChecked((mAddress.getIsDefault() & 0x01) == 1);
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // Top-level regions are the ones whose parentId is 0.
        mRegion.setOnClickListener(v -> chooseRegion(0, 0));
        delete.setOnClickListener(v -> DialogUtil.showConfirmDialog(this, "确定删除该地址吗？", "删除", this::delete));
        findViewById(R.id.address_save).setOnClickListener(v -> save());
        // Each emission replaces the list rather than appending to it. Until the first one
        // arrives, tapping the region field only shows the loading toast.
        mDisposable.add(RetrofitManager.getInstance().getApiService().getRegionList("gdmmRegion")
                .map(RxUtil.<List<AdressBean>>transformerJson())
                .compose(RxUtil.<List<AdressBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdressBean>>(this) {
                    @Override
                    public void onNext(List<AdressBean> list) {
                        mRegions.clear();
                        mRegions.addAll(list);
                    }
                }));
    }

    /**
     * 选择第 level 级（0 省，1 市，2 区）中上级为 parentId 的区域
     */
    private void chooseRegion(final int level, int parentId) {
        final List<AdressBean> options = new ArrayList<>();
        for (AdressBean bean : mRegions) {
            if (bean.getParentId() == parentId) {
                options.add(bean);
            }
        }
        // At level 0 an empty result means the data has not arrived yet. At deeper levels it means
        // the picked region has no children, so the chain stops silently and the current selection
        // stands.
        if (options.isEmpty()) {
            if (level == 0) {
                ToastUtil.showShortToast("地区数据加载中，请稍后");
            }
            return;
        }
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            mChosen[level] = options.get(which);
            // Clearing the deeper levels stops a city from an earlier province from surviving into
            // the label or into save.
            for (int i = level + 1; i < mChosen.length; i++) {
                mChosen[i] = null;
            }
            // Non-null names are joined with spaces, so province A plus city B reads "A B".
            StringBuilder text = new StringBuilder();
            for (AdressBean bean : mChosen) {
                if (bean != null) {
                    text.append(bean.getName()).append(' ');
                }
            }
            mRegion.setText(text.toString().trim());
            // Recursing with the picked id as the parent opens the next level's dialog. The chain
            // ends after the area.
            if (level < mChosen.length - 1) {
                chooseRegion(level + 1, options.get(which).getId());
            }
        }).show();
    }

    /**
     * Checks run in order: name, phone, region, then detail. The first one that fails shows its
     * toast and returns.
     */
    private void save() {
        String name = mName.getText().toString().trim();
        String mobile = mMobile.getText().toString().trim();
        String detail = mDetail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入收货人");
            return;
        }
        if (!Tool.isPhone(mobile)) {
            ToastUtil.showShortToast("请输入正确的手机号");
            return;
        }
        // A new address must have a province. An edited address may keep its stored region, but a
        // region that was re-picked and left partway is rejected.
        if ((mChosen[0] == null && mAddress == null) || isRegionIncomplete()) {
            ToastUtil.showShortToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.showShortToast("请输入详细地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("service_name", SERVICE_NAME);
        if (mAddress != null) {
            params.put("userAddressId", mAddress.getUserAddressId());
        }
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("address", detail);
        params.put("isDefault", mDefault.isChecked() ? "1" : "0");
        // A fresh pick sends its own ids, with "0" for any lower level the region does not have.
        // Otherwise the ids stored on mAddress are sent unchanged.
        if (mChosen[0] != null) {
            params.put("provinceId", String.valueOf(mChosen[0].getId()));
            params.put("cityId", mChosen[1] == null ? "0" : String.valueOf(mChosen[1].getId()));
            params.put("areaId", mChosen[2] == null ? "0" : String.valueOf(mChosen[2].getId()));
        } else {
            params.put("provinceId", String.valueOf(mAddress.getProvinceId()));
            params.put("cityId", String.valueOf(mAddress.getCityId()));
            params.put("areaId", String.valueOf(mAddress.getAreaId()));
        }
        mDisposable.add(RetrofitManager.getInstance().getUserService().saveAddress(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RESULT_OK tells the calling screen the address list changed.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    /**
     * Returns true when some level is empty while the level above it is picked and that region has
     * children. For example, a chosen province with cities but no chosen city gives true, while a
     * province with no children gives false.
     */
    private boolean isRegionIncomplete() {
        for (int i = 1; i < mChosen.length; i++) {
            if (mChosen[i] == null && mChosen[i - 1] != null) {
                int parentId = mChosen[i - 1].getId();
                for (AdressBean bean : mRegions) {
                    if (bean.getParentId() == parentId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reached only from the delete button, which is visible only when mAddress is set, so mAddress
     * is non-null here.
     */
    private void delete() {
        mDisposable.add(RetrofitManager.getInstance().getUserService()
                .deleteAddress(SERVICE_NAME, mAddress.getUserAddressId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests keeps their callbacks from calling setResult or finish on an
        // activity being destroyed.
        mDisposable.clear();
        super.onDestroy();
    }
}
