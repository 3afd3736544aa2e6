/*
 * Base for fragments that mirrors BaseActivity's single progress dialog and lazily made Request,
 * naming the Request after the host activity's class, or "xxx" when no activity is attached.
 * onDestroy drops the Request and calls the required onReleaseResources before the framework
 * teardown.
 */
package com.mitera.directhires.base;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.monch.lbase.activity.fragment.LFragment;

public abstract class BaseFragment extends LFragment {

    public boolean isVisibleToUser;
    private SweetAlertDialog progressDialog;
    private Request request;


    protected Request getRequest() {
        String temp = "xxx";
        if (getActivity() != null)
            temp = getActivity().getClass().getSimpleName();
        // The name is fixed when the Request is first made and is kept until onDestroy clears the
        // field.
        if (request == null)
            request = new Request(temp);
        return request;
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public void onDestroy() {
        request = null;
        onReleaseResources();
        super.onDestroy();
    }

    public abstract void onReleaseResources();

    public void onUserVisible() {
    }

    @Override
    public void showProgressDialog(int id) {
        showProgressDialog(getResources().getString(id));
    }

    @Override
    public void showProgressDialog(int id, boolean cancelable) {
        showProgressDialog(getResources().getString(id), cancelable);
    }

    @Override
    public void showProgressDialog(String text) {
        showProgressDialog(text, true);
    }

    @Override
    public void showProgressDialog(String text, boolean cancelable) {
        // activity is the field inherited from LFragment; with no host activity nothing is shown.
        if (activity == null)
            return;
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setTitleText(text);
        progressDialog.show();
    }

}
