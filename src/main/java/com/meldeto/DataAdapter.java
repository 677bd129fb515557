/*
 * Adapter that turns a RugsDataModel list into rows showing the rug number and an image. Each
 * image is read through AQuery from a HriRugs folder under external storage, and drawable c is
 * used when that file does not exist. Rows are recycled by storing a ViewHolder in the view tag,
 * and the image width depends on whether the screen counts as large or xlarge.
 */
package com.meldeto;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.datamodel.RugsDataModel;
import com.vellatec.R;

import java.io.File;
import java.util.ArrayList;

public class DataAdapter extends BaseAdapter{
	
	Context _ctx;
	ArrayList<RugsDataModel> _itemList;
	LayoutInflater mInflater;
	
	 /**
	  * Computed once, when the adapter is created, and reused for every row.
	  */
	 String sdPath = Environment.getExternalStorageDirectory().toString();
	 
	 static class ViewHolder {
			ImageView imageview;
			TextView _text;
		}
	 
	 AQuery aquery;
	public DataAdapter(Context ctx,ArrayList<RugsDataModel> itemlist) {
		super();
		_ctx=ctx;
		_itemList=itemlist;
		mInflater=(LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return _itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return _itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.image_inflator, new LinearLayout(_ctx));
			holder.imageview = (ImageView) convertView.findViewById(R.id.set_rug_image);
			holder._text=(TextView) convertView.findViewById(R.id.set_rugno_name);
			convertView.setTag(holder);
			// Created only when a new row is inflated, and recycled rows use whichever instance
			// was created most recently.
			aquery=new AQuery(_ctx);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		RugsDataModel _obj=_itemList.get(position);

		String imageName=_obj.getImg().toString();
		holder._text.setText(_obj.getRugno());
		// For an image name "a.jpg", this gives sdPath + "/HriRugs/a.jpg".
		String _path=sdPath + "/"+"HriRugs"+"/"+imageName;
		File image = new File(_path);

	if(image.exists()){
			try{
				boolean dev =isTablet(_ctx);
				// Passes 190 as AQuery's target width on large or xlarge screens, and 130 on other
				// screens.
				if(dev==true){
					aquery.id(holder.imageview).image(image,190);				
				}else{
					aquery.id(holder.imageview).image(image,130);				
				}
			}catch(Exception e){e.printStackTrace();}
		}else{
			try{
				// When the file is missing, bundled drawable c is shown so the recycled ImageView
				// does not keep a previous row's image.
				Bitmap myBitmap = ((BitmapDrawable) _ctx.getResources().getDrawable(R.drawable.c)).getBitmap();
				aquery.id(holder.imageview).image(myBitmap);
			}catch(Exception e){e.printStackTrace();}
		}
		
	return convertView;
	}
	
	private boolean isTablet(Context context) {
	    // 4 is the xlarge value of the masked screenLayout size bits.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

}
