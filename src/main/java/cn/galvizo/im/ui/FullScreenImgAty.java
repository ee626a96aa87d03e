/*
 * Shows one image file full screen, named by the imagePath extra, and closes on any tap. initBlock
 * wires the views; initData reads the EXIF orientation, picks a power-of-two sample size so the
 * decoded bitmap fits the display, decodes the file, and rotates the bitmap when the orientation
 * was recognised.
 */
package cn.galvizo.im.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.pf.R;

import java.io.IOException;

public class FullScreenImgAty extends BaseAty{
    private ImageView imageView;
    private String imagePath;
    /**
     * -1 means no rotation: the EXIF value was undefined or mirrored, or reading it failed.
     */
    private int rotation;


    @Override
    public final void initBlock() {
        setContentView(R.layout.activity_chat_full_screen_img);
        // Both the root and the image close the screen, so a tap anywhere finishes it.
        findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageView = (ImageView) findViewById(R.id.full_screen_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public final void initData() {
        super.initData();
        Bundle bundle=getIntent().getExtras();
        // Without the extra, imagePath stays null and nothing is loaded or shown.
        if(bundle!=null&&bundle.containsKey("imagePath")){
            imagePath=bundle.getString("imagePath");
        }
        if(!TextUtils.isEmpty(imagePath)){
            try {
                rotation=-1;
                ExifInterface exifInterface = new ExifInterface(imagePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation){
                    case ExifInterface.ORIENTATION_NORMAL:
                        rotation=0;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation=90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation=180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation=270;
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
            }
            // The file is decoded with power-of-two sampling so that it fits the screen.
            BitmapFactory.Options options=new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight; no pixels are decoded yet.
            options.inJustDecodeBounds=true;
            BitmapFactory.decodeFile(imagePath,options);
            DisplayMetrics metrics=getResources().getDisplayMetrics();
            // Long side is compared with long side, so a landscape photo on a portrait screen is
            // not sampled down twice as much as needed.
            int reqLong=Math.max(metrics.widthPixels,metrics.heightPixels);
            int reqShort=Math.min(metrics.widthPixels,metrics.heightPixels);
            int srcLong=Math.max(options.outWidth,options.outHeight);
            int srcShort=Math.min(options.outWidth,options.outHeight);
            int sampleSize=1;
            // Example: screen 1080x1920 and photo 4000x3000 give 4000 > 1920, so 2 is tried; 2000
            // > 1920, so 4; 1000 and 750 fit, leaving 4.
            while(srcLong/sampleSize>reqLong||srcShort/sampleSize>reqShort){
                sampleSize*=2;
            }
            options.inJustDecodeBounds=false;
            options.inSampleSize=sampleSize;
            Bitmap bitmap= BitmapFactory.decodeFile(imagePath,options);
            // A 0-degree rotation still passes through createBitmap, with an identity matrix.
            if(rotation!=-1&&bitmap!=null){
                Matrix matrix=new Matrix();
                matrix.postRotate(rotation);
                bitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            }
            imageView.setImageBitmap(bitmap);
        }
    }
}
