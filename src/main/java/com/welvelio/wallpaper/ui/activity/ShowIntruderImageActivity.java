/*
 * Shows intruder photos in a pager. The caller passes the list and the selected entity, and
 * IntruderPhotoPresenter answers through the IntruderPhotoView callbacks. The delete ripple asks
 * the presenter to delete the entry at position. On success, removeCurrentImage takes the entry
 * out of the local list, rebuilds the adapter and records its id, and the collected ids go back to
 * the caller only when the last photo is removed. Tapping a photo alternately hides and shows the
 * top bar and the bottom menu.
 */
package com.welvelio.wallpaper.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvelio.wallpaper.R;
import com.welvelio.wallpaper.base.BaseActivity;
import com.welvelio.wallpaper.db.DatabaseManager;
import com.welvelio.wallpaper.db.IntruderRepository;
import com.welvelio.wallpaper.model.bean.IntruderEntity;
import com.welvelio.wallpaper.presenter.IntruderPhotoPresenter;
import com.welvelio.wallpaper.contract.IntruderPhotoView;
import com.welvelio.wallpaper.ui.adapter.IntruderPhotoAdapter;
import com.welvelio.wallpaper.ui.view.RippleView;
import com.welvelio.wallpaper.ui.view.screenview.MyViewPager;
import com.welvelio.wallpaper.util.EventTracker;
import com.welvelio.wallpaper.util.FirebaseTracker;

import java.util.ArrayList;

public class ShowIntruderImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, IntruderPhotoView, IntruderPhotoAdapter.OnPhotoClickListener, RippleView.OnRippleCompleteListener {
    /**
     * Created in initData(Bundle) before initData() builds the presenter that takes it.
     */
    IntruderRepository intruderDb;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_back)
    RippleView mRvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_bar)
    LinearLayout mLlBar;
    @BindView(R.id.delete)
    ImageView mDelete;
    @BindView(R.id.rv_delete)
    RippleView mRvDelete;
    @BindView(R.id.toolbar_menu_container)
    LinearLayout mToolbarMenuContainer;
    @BindView(R.id.viewpager)
    MyViewPager mViewpager;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    private IntruderPhotoPresenter photoPresenter;
    private ArrayList<IntruderEntity> intruderList;
    /**
     * Index of the page on screen. onPageSelected, showIntruderAt and removeCurrentImage keep it
     * in step, and delete uses it.
     */
    private int position;
    private IntruderPhotoAdapter adapter;
    /**
     * The entity at position, whose id removeCurrentImage records.
     */
    private IntruderEntity currentEntity;
    /**
     * Returned in the result intent only when the last photo is deleted, while other deletions set
     * RESULT_OK without data.
     */
    private ArrayList<String> deletedIds = new ArrayList<>();
    /**
     * An even count means the bars are on screen, so the next tap hides them.
     */
    private int toolbarToggleCount = 0;

    /**
     * No "position" extra is put, so initData reads 0 until showIntruderAt sets it.
     */
    public static void start(Activity context, ArrayList<IntruderEntity> intruderList, IntruderEntity entity, int requestCode) {
        EventTracker.logEvent(ShowIntruderImageActivity.class.getSimpleName(),"show_count");
        Intent intent = new Intent(context, ShowIntruderImageActivity.class);
        intent.putExtra("key_unlock", true);
        intent.putParcelableArrayListExtra("entity_list", intruderList);
        intent.putExtra("entity", entity);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setupActivityComponent() {

    }

    protected void initData() {
        // Without key_unlock and a list, the screen closes at once.
        if (getIntent() != null && getIntent().hasExtra("key_unlock") && getIntent().hasExtra("entity_list")) {
            mLlLoading.setVisibility(View.GONE);
            this.intruderList = getIntent().getParcelableArrayListExtra("entity_list");
            position = getIntent().getIntExtra("position", 0);
            mRvBack.setOnRippleCompleteListener(this);
            mRvDelete.setOnRippleCompleteListener(this);
            photoPresenter = new IntruderPhotoPresenter(intruderDb);
            // The view is attached before loading so the presenter's callbacks have a target.
            photoPresenter.attachView(this);
            // The presenter replies through the view callbacks. The pager, adapter and
            // currentEntity are first set up in showIntruderAt, so they stay null until then.
            photoPresenter.loadRelatedIntruders(intruderList, (IntruderEntity) getIntent().getParcelableExtra("entity"));
        } else {
            finish();
        }
    }


    /**
     * Only starts the slide-out animations and changes no visibility, and showToolbar below does
     * the same with the slide-in animations.
     */
    public void hideToolbar(){
        Animation topAni = AnimationUtils.loadAnimation(this, R.anim.translate_top_out);
        Animation bottomAni = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_out);
        mLlBar.startAnimation(topAni);
        mToolbarMenuContainer.startAnimation(bottomAni);
    }

    public void showToolbar(){
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_top_in);
        mLlBar.startAnimation(anim);
        Animation bottomAni = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_in);
        mToolbarMenuContainer.startAnimation(bottomAni);
    }

    @Override
    public void onRippleComplete(RippleView rv) {
        // A delete's outcome arrives later: onIntruderDeleted removes the image locally, while
        // showDeleteError shows the delete-failure toast.
        switch (rv.getId()) {
            case R.id.rv_back:
                FirebaseTracker.getInstance(this).
                        logEvent("入侵者被拍照列表界面","返回");
                finish();
                break;
            case R.id.rv_delete:
                FirebaseTracker.getInstance(this).
                        logEvent("入侵者被拍照列表界面","删除已拍照片");
                // The whole list and the current index are handed over. The outcome arrives
                // through onIntruderDeleted or showDeleteError.
                photoPresenter.deleteIntruderAt(intruderList, position);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showIntruders(ArrayList<IntruderEntity> intruderList) {
        // Only the list reference changes, and the pager is rebuilt in showIntruderAt.
        this.intruderList = intruderList;
    }


    @Override
    public void showIntruderAt(int index) {
        this.position = index;
        // For index 2 in a list of 5, the title is the app name followed by " -- 3/5".
        mTvTitle.setText(getString(R.string.app_name) + " -- " + (position + 1) + "/" + intruderList.size());
        adapter = new IntruderPhotoAdapter(intruderList, this);
        currentEntity = intruderList.get(position);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(position);
        // Keeps up to two pages on each side of the current one in memory.
        mViewpager.setOffscreenPageLimit(2);
        adapter.setOnPhotoClickListener(this);
        mViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void showLoading() {
        mLlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIntruderDeleted(final int index) {
        mLlLoading.setVisibility(View.GONE);
        removeCurrentImage();
    }

    @Override
    public void showDeleteError() {
        mLlLoading.setVisibility(View.GONE);
        Toast.makeText(this, getResources().getString(R.string.delete_fail), Toast.LENGTH_SHORT).show();
    }

    private void removeCurrentImage() {
        // True unless the current photo is last. For size 5 and position 2, index 2 is removed,
        // position becomes 1 and the title reads 2/4. At position 0 the index stays 0 and now
        // shows the photo that followed.
        if (position < intruderList.size() - 1) {
            if (position == 0) {
                position = 0;
                deletedIds.add(currentEntity.getIntruderId());
                intruderList.remove(position);
                adapter = new IntruderPhotoAdapter(intruderList, this);
                adapter.setOnPhotoClickListener(this);
                mViewpager.setAdapter(adapter);
                mViewpager.setCurrentItem(position);
                // This result carries no data, so the deleted ids reach the caller only through
                // the final-delete path.
                setResult(RESULT_OK);
            } else {
                deletedIds.add(currentEntity.getIntruderId());
                intruderList.remove(position);
                position -= 1;
                adapter = new IntruderPhotoAdapter(intruderList, this);
                adapter.setOnPhotoClickListener(this);
                mViewpager.setAdapter(adapter);
                mViewpager.setCurrentItem(position);
                setResult(RESULT_OK);
            }
        } else {
            // Position 0 on the last index means this was the only photo left.
            if (position == 0) {
                // Last remaining image: hand the deleted ids back and close
                deletedIds.add(currentEntity.getIntruderId());
                intruderList.remove(position);
                adapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("data", deletedIds);
                setResult(RESULT_OK, intent);
                // The return is needed because the list is now empty and get(position) below would
                // throw.
                finish();
                return;
            } else {
                // The last of several photos: step back one, so size 3 at position 2 ends at
                // position 1, shown as 2/2.
                deletedIds.add(currentEntity.getIntruderId());
                intruderList.remove(position);
                position -= 1;
                adapter = new IntruderPhotoAdapter(intruderList, this);
                adapter.setOnPhotoClickListener(this);
                mViewpager.setAdapter(adapter);
                mViewpager.setCurrentItem(position);
                setResult(RESULT_OK);
            }
        }
        // By now position is a valid index in the shortened list.
        currentEntity = intruderList.get(position);
        mTvTitle.setText(getString(R.string.app_name) + " -- " + (position + 1) + "/" + intruderList.size());
    }

    @Override
    public void onPhotoClick(View view, int position) {
        if (toolbarToggleCount%2 ==0){
            FirebaseTracker.getInstance(this).
                    logEvent("入侵者被拍照列表界面","隐藏工具栏");
            hideToolbar();
        }else {
            FirebaseTracker.getInstance(this).
                    logEvent("入侵者被拍照列表界面","显示工具栏");
            showToolbar();
        }
        toolbarToggleCount++;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The parameter hides the field, hence this.position.
        this.position = position;
        currentEntity = intruderList.get(this.position);
        mTvTitle.setText(getString(R.string.app_name) + " -- " + (position + 1) + "/" + intruderList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getLayoutId() {
        FirebaseTracker.getInstance(this).
                logEvent("入侵者被拍照列表界面","显示");
        return R.layout.activity_show_intruder_img;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The repository has to exist before initData() constructs the presenter with it.
        intruderDb = new IntruderRepository(DatabaseManager.getInstance().daoSession);
        initData();
    }
}
