package com.velderix;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageViewACT extends AppCompatActivity {
    private ZoomableImageView imageView;
    private ImageLoader imageLoader;
    private DbManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showimage_view);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#6600cc")));
        getSupportActionBar().setTitle(R.string.app_name);
        getSupportActionBar().setElevation(0);
        imageView = findViewById(R.id.zoomable_image);
        imageLoader = ImageLoader.getInstance();
        dbManager = new DbManager(ImageViewACT.this);
        // The loader singleton must be initialised before loadImageSync; default configuration is
        // used here.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        Log.e("this is path", "" + getIntent().getStringExtra("image_path"));
        Bitmap bmp = imageLoader.loadImageSync("file://" + getIntent().getStringExtra("image_path"));
        imageView.setBitmap(bmp);

    }
}
