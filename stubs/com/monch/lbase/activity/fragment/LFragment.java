// Stand-in for the maker's lbase library (com.monch.lbase.activity.fragment): the base of the app's fragments,
// on the support library's Fragment; `activity` is the activity the fragment is attached to. getRequestClient
// gives an lbase HttpClient whose calls carry that activity's name as their tag (as the activity's own do).
package com.monch.lbase.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.monch.lbase.net.HttpClient;

public abstract class LFragment extends Fragment {

    protected Activity activity;

    private HttpClient requestClient;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public HttpClient getRequestClient() {
        if (requestClient == null) {
            requestClient = new HttpClient(getActivity() != null
                    ? getActivity().getClass().getSimpleName() : getClass().getSimpleName());
        }
        return requestClient;
    }

    public abstract void dismissProgressDialog();

    public abstract void showProgressDialog(int id);

    public abstract void showProgressDialog(int id, boolean cancelable);

    public abstract void showProgressDialog(String text);

    public abstract void showProgressDialog(String text, boolean cancelable);
}
