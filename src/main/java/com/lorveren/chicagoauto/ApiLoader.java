/*
 * Shows a title-less progress dialog that ApiFragment puts up while a request runs. Its progress
 * bar fades in over the platform's short animation time. Dismiss calls do nothing once the loader
 * has no fragment manager, and a loader restored after recreation closes itself at once.
 */
package com.lorveren.chicagoauto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorveren.chicagoauto.databinding.ProgressBarBinding;

public class ApiLoader extends DialogFragment {
  private ProgressBarBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One restored after recreation belongs to a request of the old screen, which never closes it.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    // A loader that went with its activity (recreated, or reclaimed in the background) before its
    // request answered has no fragment manager left, and nothing to dismiss.
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature is requested while the dialog is being created, before any content
        // is set on its window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

  @Nullable @Override public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    mBinding = ProgressBarBinding.inflate(inflater);

    final View root = mBinding.getRoot();
    // Back presses and outside touches do not close it; only a dismiss call does.
    setCancelable(false);

    initApiLoader();

    return root;
  }

  private void initApiLoader() {
    // The platform's short animation duration, in milliseconds.
    int animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
    mBinding.apiLoaderViewProgressBar.animate()
        .setDuration(animationDuration)
        .alpha(1f)
        .setListener(new AnimatorListenerAdapter() {
          @Override public void onAnimationEnd(final Animator animation) {
            // Set once the fade-in finishes, so the bar ends up both opaque and visible.
            mBinding.apiLoaderViewProgressBar.setVisibility(View.VISIBLE);
          }
        });
  }
}
