/*
 * Lists the documents that a vehicle, or the driver when no vehicle is passed, has to upload, and
 * marks each one as uploaded or missing. refresh builds a Query_document_list_request from the
 * "car" extra and sends it through the presenter, and on_query_document_list_callback fills
 * NeedUploadFileListAdapter. Tapping a row opens UploadFileActivity for a result. A RESULT_OK
 * return carrying REQ_CODE_EDIT_FILE runs refresh again, as does a pull.
 */
package com.zs.driver.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.baseutils.StrUtil;
import com.zs.bean.mine.car.Car;
import com.zs.bean.mine.car.CarFile;
import com.zs.driver.R;
import com.zs.driver.account.contract.ManagerFileContract;
import com.zs.driver.account.presenter.ManagerFilePresenter;
import com.zs.driver.base.BaseNetWorkActivity;
import com.zs.driver.dataprovider.request.account.Query_document_list_request;
import com.zs.driver.utils.Launcher;
import com.zs.driver.view.TitleBar;

import java.util.List;

public class ManagerFileActivity extends BaseNetWorkActivity<ManagerFilePresenter> implements ManagerFileContract.View {

    @BindView(production.tleva.driver.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(production.tleva.driver.R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private NeedUploadFileListAdapter mNeedUploadFileListAdapter;
    /**
     * Request code that onActivityResult matches to know the upload screen has returned.
     */
    private static final int REQ_CODE_EDIT_FILE = 883;
    /**
     * Null when the screen was opened without a "car" extra; in that case both the query and the
     * tapped file's docUserType use "driver".
     */
    private Car mCar;

    @Override
    protected ManagerFilePresenter createPresenter() {
        return new ManagerFilePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // Read before refresh, which needs it to choose between vehicle and driver documents.
        mCar = getIntent().getParcelableExtra("car");
        mNeedUploadFileListAdapter = new NeedUploadFileListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mNeedUploadFileListAdapter);
        refresh();
    }

    private void refresh() {
        Query_document_list_request request = new Query_document_list_request();
        if (mCar != null) {
            // Vehicle documents are keyed by the vehicle's driverVehicleId; the driver branch sets
            // no docUserId.
            request.setDocUserId(mCar.getDriverVehicleId());
            request.setDocUserType("car");
        } else {
            request.setDocUserType("driver");
        }
        getPresenter().query_document_list(request);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mNeedUploadFileListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            CarFile carFile = (CarFile) baseQuickAdapter.getItem(i);
            if (carFile != null) {
                // The tapped item is changed in place to follow the same car/driver rule as
                // refresh before it goes into the intent, so UploadFileActivity gets the matching
                // type.
                if (mCar != null)
                    carFile.setDocUserType("car");
                else carFile.setDocUserType("driver");
                Launcher.with(this, UploadFileActivity.class)
                        .putExtra("carFile", carFile)
                        .putExtra("car", mCar)
                        .executeForResult(REQ_CODE_EDIT_FILE);
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
    }

    @Override
    public void on_query_document_list_callback(List<CarFile> files) {
        // No empty view is set here, so an empty or null result just clears the list.
        mSmartRefreshLayout.finishRefresh();
        mNeedUploadFileListAdapter.setList(files);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled upload screen, or a result for another request code,
        // leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_EDIT_FILE) {
            refresh();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_manager_file;
    }

    /**
     * Shows one row per CarFile with a status icon and the document name.
     */
    private static class NeedUploadFileListAdapter extends BaseQuickAdapter<CarFile, BaseViewHolder> {

        private Context mContext;

        public NeedUploadFileListAdapter(Context context) {
            super(R.layout.row_need_upload_file);
            this.mContext = context;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, CarFile carFile) {
            ImageView status = baseViewHolder.getView(R.id.status);
            TextView fileName = baseViewHolder.getView(R.id.fileName);
            // A missing document gets the warning icon and a two-part label: the name, then the
            // upload prompt after "\n", combined by StrUtil.mergeTextWithRatio with 0.6f.
            if (carFile.isHaveUpload()) {
                status.setImageResource(R.drawable.ic_success);
                fileName.setText(carFile.getDocName());
            } else {
                status.setImageResource(R.drawable.ic_red_warn);
                String content = "\n" + mContext.getString(R.string.请上传您的证件);
                fileName.setText(StrUtil.mergeTextWithRatio(carFile.getDocName(), content, 0.6f));
            }
        }
    }
}
