/*
 * Shows the saved ePass code as text and as a QR code image. onCreateView reads the string that
 * the lookup and registration screens write to the "epass" settings file and puts it on the label.
 * createQRCode then renders it into a square bitmap sized at 150dp for the current screen density.
 */
package com.lorveren.chicagoauto.contest_entry;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorveren.chicagoauto.AppSettings;
import com.lorveren.chicagoauto.BaseFragment;
import com.lorveren.chicagoauto.BaseFragmentActivity;
import com.lorveren.chicagoauto.app;
import com.lorveren.chicagoauto.databinding.FragmentEpassBinding;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class EpassFragment extends BaseFragment {

    private FragmentEpassBinding mBinding;

    public void createQRCode(String epass)
    {
        QRCodeWriter writer = new QRCodeWriter();
        try {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float density = metrics.density;


            // 150dp in pixels, e.g. 2.75 gives 412 pixels and 0.75 gives 112.
            int multiple_of_density = (int) (150 * density);

            // The matrix is requested at exactly the bitmap's size, so the loop below can read a
            // module value for each pixel.
            BitMatrix bitMatrix = writer.encode(epass, BarcodeFormat.QR_CODE, multiple_of_density, multiple_of_density);

            // RGB_565 has no alpha channel, which is enough because only opaque black and white
            // are written.
            Bitmap bmp = Bitmap.createBitmap(multiple_of_density, multiple_of_density, Bitmap.Config.RGB_565);
            for (int x = 0; x < multiple_of_density; x++) {
                for (int y = 0; y < multiple_of_density; y++) {
                    // setPixel is called once per pixel, e.g. 412 × 412 = 169,744 calls at density
                    // 2.75.
                    bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }

            mBinding.epassFragmentQrCode.setImageBitmap(bmp);
        } catch (WriterException we) {
            we.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        mBinding = FragmentEpassBinding.inflate(inflater);
        RelativeLayout view = mBinding.getRoot();

        // Written by the lookup or registration success handler just before this fragment is
        // pushed.
        String epass = (String)AppSettings.readObjectFromFile(app.getContext(), "epass");

        mBinding.epassFragmentEpassCode.setTypeface(app.regularFont);
        mBinding.epassFragmentEpassCode.setText(epass);


        createQRCode(epass);



        ((BaseFragmentActivity)getActivity()).hideMainLeftLogo();
        return view;

    }
}
