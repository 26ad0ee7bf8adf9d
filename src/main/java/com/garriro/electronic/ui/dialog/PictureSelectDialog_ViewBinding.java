/*
 * Binds a PictureSelectDialog to its view. The constructor finds three required click targets by
 * id and forwards each one's clicks, through a debounced listener, to the matching dialog handler.
 * No dialog fields are filled, so unbind only detaches the three listeners and drops the
 * references kept here.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class PictureSelectDialog_ViewBinding implements Unbinder {
    private PictureSelectDialog target;

    private View takePhotoView;
    private View chooseAlbumView;
    private View cancelView;

    public PictureSelectDialog_ViewBinding(PictureSelectDialog target, View source) {

        this.target = target;

        View view;

        // Throws if the id is missing from the layout; the description names the handler in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClickTakePhoto'");
        takePhotoView = view;
        // The debounced listener ignores further clicks on any debounced view until a re-enable
        // posted to the main thread has run, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickTakePhoto();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_choose_album, "method 'onClickChooseAlbum'");
        chooseAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickChooseAlbum();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        PictureSelectDialog target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        takePhotoView.setOnClickListener(null);
        takePhotoView = null;

        chooseAlbumView.setOnClickListener(null);
        chooseAlbumView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
