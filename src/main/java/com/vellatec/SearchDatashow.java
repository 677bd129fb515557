/*
 * Shows full-page details for a list of rugs, with a strip of related colorways under them.
 * onCreateView sets up both pagers: the details pager over _rugs, opened at the index held in
 * DataHolderClass, and the colorway strip over rows returned by DatabaseConnector for the id,
 * design and status also held there. Tapping a colorway moves the details pager to the rug with
 * the same id, and scrolling the details pager rewrites the title. Detail pages hand values to
 * ZoomScreen and EnquirySizeList through the DataHolderClass singleton before starting them. Both
 * adapters load images through aquery, which onAttach sets, so pages are only built after the
 * fragment is attached.
 */
package com.vellatec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.ixsaro.MyContext;
import com.customtextview.TextViewEx;
import com.beldanix.DataHolderClass;
import com.datamodel.SearchModel;
import com.dorvivik.DatabaseConnector;

import java.io.File;
import java.util.ArrayList;

/**
 * Detail screen for a list of rugs. A full-page pager shows the rugs in _rugs, the current search
 * results unless a subclass hands another list, and a strip below shows the matching colorways.
 */
public class SearchDatashow extends Fragment{
/**
 * Pager of full-page rug details. Taps in the colorway strip also move it.
 */
private ViewPager _datapager;
/**
 * Horizontal strip of colorway thumbnails. It is hidden when the colorway query returns nothing.
 */
private ViewPager view_pager;
/**
 * Holds the most recently built description dialog. The cancel listener reads this field when
 * clicked, so it dismisses whichever dialog the field refers to then.
 */
private Dialog lDialog;
/**
 * Created in onAttach. Both adapters' instantiateItem use it to load images into their ImageViews.
 */
AQuery aquery;
private LinearLayout l_one;
private TextView current_rug_name,similar_colors;
Context _ctx = MyContext.getInstance();
/**
 * Replaced in onCreateView by the list that _getColorWays returns. The strip adapter keeps that
 * list object.
 */
public ArrayList<SearchModel>_colorWays = new ArrayList<SearchModel>();	
/**
 * The rugs the pager shows, taken when the fragment object is built.
 */
protected ArrayList<? extends SearchModel> _rugs = SearchScreenFragment._search;
Context myctx;
/**
 * Built once, when the fragment object is constructed, with whatever MyContext.getInstance()
 * returned at that time.
 */
DatabaseConnector _connector = new DatabaseConnector(_ctx);
@Override
public void onAttach(Activity activity) {
	super.onAttach(activity);
	// Binds AQuery to the host activity before onCreateView runs, so the adapters created there
	// find it set.
	aquery = new AQuery(activity);
}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {				
	//use the search details fragment layout
			ViewGroup _view = (ViewGroup) inflater.inflate(R.layout.search_datashow, new LinearLayout(_ctx));
		// One try covers all setup. On any exception the trace is printed and the partly wired
		// view is still returned. _view is the new LinearLayout passed as root, because
		// two-argument inflate attaches the layout to a non-null root and returns that root.
		try {
			 current_rug_name = (TextView) _view.findViewById(R.id.current_rug_name);
			 l_one = (LinearLayout) _view.findViewById(R.id.l_one);
			 similar_colors = (TextView) _view.findViewById(R.id.similar_colors);
			 // The title starts as the rug type from DataHolderClass. The first scroll callback
			 // replaces it with rug number and color.
			 current_rug_name.setText(DataHolderClass.getInstance().get_rugType());
			 view_pager = (ViewPager)_view.findViewById(R.id.view_pager);
			 _datapager= (ViewPager)_view.findViewById(R.id._datapager);
			 // The adapter keeps the list object that _rugs refers to. A later search empties the
			 // search results' list in place before it points _search at a new one.
			 _datapager.setAdapter(new DetailsAdapter(getActivity(), _rugs));
			 // Passing true makes ViewPager draw pages from last to first, so the transformer's
			 // scaled pages overlap in that order.
			 _datapager.setPageTransformer(true, new ZoomOutPageTransformer());
		     // Set after the adapter, so the index is checked against the list size. ViewPager
		     // clamps an out-of-range index: for example, 7 with five rugs opens page 4.
		     _datapager.setCurrentItem(DataHolderClass.getInstance().get_selectedIndex());
		    String _design = DataHolderClass.getInstance().get_colorways();
		    String _id = DataHolderClass.getInstance().get_colorId();
		    String _status = DataHolderClass.getInstance().get_colorStatus();
		         // Fetches colorways by colorway id, design and status, all read from
		         // DataHolderClass just above.
		         _colorWays = _connector._getColorWays(_id,_design,_status);
		      // With one or more colorways, the label is shown and the strip is filled. With none,
		      // the strip is hidden and l_one is set to fill its parent so the details take the
		      // freed space.
		      if(_colorWays.size() > 0 ){
		    	  similar_colors.setVisibility(View.VISIBLE);
		    	  view_pager.setAdapter(new ShowAdapter(getActivity(), _colorWays));
		      }
		      else{
		    	  view_pager.setVisibility(View.GONE);
		    	  l_one.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		      }    
			 // setOnPageChangeListener keeps a single listener, so this one replaces any earlier
			 // listener.
			 _datapager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
				}
				@Override
				public void onPageScrolled(int position, float arg1, int arg2) {
					// This runs on every scroll frame, not only once a page settles. It reads
					// _rugs, the adapter's list.
					String data =  (_rugs.get(position).getRugno() +"-" + _rugs.get(position).getColor());
					 // position is the index of the leftmost page on screen. While dragging toward
					 // the next rug, the title keeps the current rug until the drag completes.
					 // While dragging back, it switches to the previous rug at once.
					 current_rug_name.setText(data);
				}
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		} catch (Exception e) {		
			e.printStackTrace();
		}
		return _view;
 }
/**
 * Builds a new dialog on each call and shows the given text parsed as HTML. It cannot be
 * cancelled, so only its cancel button closes it.
 */
public void _DescriptionPopup(String data) {
	lDialog = new Dialog(getActivity());
	// Replacing the window background with a transparent colour leaves only description_layout's
	// own drawing visible.
	lDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	lDialog.setContentView(R.layout.description_layout);
	lDialog.setCancelable(false);						     
	Button _cancel = (Button) lDialog.findViewById(R.id.cancel);
	TextViewEx tvInformation = (TextViewEx) lDialog.findViewById(R.id.description);
	Spanned d = Html.fromHtml(data);
	tvInformation.setText(d);	
	_cancel.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			lDialog.dismiss();
				}
	});
	lDialog.show();			
}
	/**
	 * Adapter for the colorway strip. Each page is an inflated show_inflator view whose image is
	 * taken from external storage when the file exists.
	 */
	class ShowAdapter extends PagerAdapter {
		LayoutInflater inflater;
		Context _ctx;
		Bitmap myBitmap;
		/**
		 * Read once, when the adapter is constructed, and used as the base of every thumbnail
		 * path.
		 */
		String sdPath = Environment.getExternalStorageDirectory().toString();
		//Our Data
		public ArrayList<SearchModel> data;
		//CONSTRUCTOR
		public ShowAdapter(Context c, ArrayList<SearchModel> arraylist) {
			_ctx = c;
			data = arraylist;
		}

		
		//RETURN COUNT
		@Override
		public int getCount() {
			return data.size();
		}

		/**
		 * The page object is the inflated root view itself. Here and in isViewFromObject it is
		 * cast to LinearLayout, so show_inflator's root must be a LinearLayout.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((LinearLayout) object);
		}
		
		//SET THE PAGEVIEWS WIDTH
	    public float getPageWidth(int position){
	        // Each page takes a third of the strip width, so about three thumbnails are visible at
	        // once. For example, on a 900 px wide strip each page is 297 px.
	        return 0.33f;
	    }
		
		//MANIPULATE WHAT ITEM IS SHOWING
		public Object instantiateItem(ViewGroup collection, int position) {

			// Fetches the inflater again on every call, from the application context of the
			// context the adapter was given.
			inflater = (LayoutInflater) _ctx.getApplicationContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.show_inflator, collection,
					false);			
		    ImageView _img = (ImageView) itemView.findViewById(R.id.set_image); 
		   // Copied into a final local so the click listener can read the index of the page it was
		   // built for.
		   final int itemPosition = position;
		    _img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						// If no rug in _rugs has this id, the loop finds nothing and the details
						// pager stays where it is.
						String _id = data.get(itemPosition).getId();
						// Ids are compared ignoring case. The loop does not stop at a match, so if
						// several rugs share an id, the last one is shown.
						for (int i = 0; i < _rugs.size(); i++) {
							if(_rugs.get(i).getId().equalsIgnoreCase(_id)){
							_datapager.setCurrentItem(i);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});   
			SearchModel _model = data.get(position);
			try {
				// Looks for the image under HriRugs on external storage. If the file exists,
				// AQuery loads it with 80 as the target width. Otherwise the bundled drawable c is
				// shown.
				String _path = sdPath + "/" + "HriRugs" + "/" + _model.getImg();
			File image = new File(_path);
			if (image.exists()) {
			   try {
			    	aquery.id(_img).image(image, 80);
			    } catch (Exception e) {
			       e.printStackTrace();
			      }
				} else {
						try {
							myBitmap = ((BitmapDrawable) _ctx.getResources().getDrawable(R.drawable.c)).getBitmap();
							_img.setImageBitmap(myBitmap);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// Runs whether or not the bitmap was set. System.gc only asks the
							// runtime to collect.
							System.gc();
						}		
					}
			} catch (Exception e) {
				e.printStackTrace();
			} 
			((ViewPager) collection)
					.addView(
							itemView,
							((ViewPager) collection).getChildCount() <= position ? ((ViewPager) collection)
									.getChildCount() : position);
			// Before this return, the view was added at index position, or at the end when the
			// pager holds fewer children. For example, with two children and position 4, it goes
			// in at index 2.
			return itemView;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((LinearLayout) object);
		}
		
		
  }
	/**
	 * Full-page details for each rug of the list, with zoom, enquiry and description actions.
	 */
	private class DetailsAdapter extends PagerAdapter {
	 
	LayoutInflater inflater;
	Context _ctx;
	Bitmap myBitmap;
	String sdPath = Environment.getExternalStorageDirectory().toString();
	//Our Data
	public ArrayList<? extends SearchModel> data;
	
	
	/**
	 * The list is kept by reference, so getCount and every later data.get see changes made to that
	 * list object.
	 */
	public DetailsAdapter(Context c, ArrayList<? extends SearchModel> arraylist) {
	_ctx = c;
	data = arraylist;
		
	}
	
	
	//REMOVE THE PAGE VIEW
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	((ViewPager) container).removeView((ScrollView) object);
	}
	
	
	//RETURN COUNT
	@Override
	public int getCount() {
	return data.size();
	}
	
	
	//MANIPULATE WHAT ITEM IS SHOWING
	public Object instantiateItem(ViewGroup container, final int position) {
	// The adapter's _ctx shadows the fragment field and is the activity passed in onCreateView.
	// The cast to Activity in the zoom listener relies on this.
	inflater = (LayoutInflater) _ctx.getApplicationContext()
	.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	View itemView = inflater.inflate(R.layout.img_des_inflator,
	container, false);
	
	// Captured once for the zoom and description listeners. The enquiry listener instead reads
	// data.get(position) again when clicked, so it follows the list's current contents.
	final SearchModel _model = data.get(position);
	//View Widgets
	final  ImageView _img = (ImageView) itemView.findViewById(R.id.set_rug_image);
	Button check_description = (Button) itemView.findViewById(R.id.check_description);
	TextView _name = (TextView) itemView.findViewById(R.id.names);
	TextView _name2 = (TextView) itemView.findViewById(R.id.name2);
	TextView _name3 = (TextView) itemView.findViewById(R.id.name3);
	TextView _name4 = (TextView) itemView.findViewById(R.id.name4);
	TextView _name5= (TextView) itemView.findViewById(R.id.name5);
	TextView _name6= (TextView) itemView.findViewById(R.id.name6);
	
	_name.setText(_model.getCollection_name());
	_name3.setText(_model.getSize());
	// Shows rug number and color joined by a hyphen, the same format that onPageScrolled writes
	// into the title.
	_name2.setText(_model.getRugno() +"-" + _model.getColor());
	_name4.setText(_model.getMaterial());
	_name5.setText(_model.getType());
	_name6.setText(_model.getOrigin());
		
	Button send_enquiry = (Button) itemView.findViewById(R.id.send_enquiry);
	_img.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				String _imgdespath = _model.getImg();
				System.out.println("" + _imgdespath);
				Intent i = new Intent(_ctx, ZoomScreen.class);
				// ZoomScreen gets its image name and design through the DataHolderClass singleton,
				// so both values are stored before the activity starts.
				DataHolderClass.getInstance().set_zoomImage(_imgdespath);
				DataHolderClass.getInstance().set__rugdesign(_model.getDesign());
				// The start goes through the adapter's stored context with FLAG_ACTIVITY_NEW_TASK
				// rather than through the fragment.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				_ctx.startActivity(i);
				((Activity) _ctx).overridePendingTransition(R.anim.push_out_to_bottom, 0);
			
			} catch (Exception e) {
				e.printStackTrace();
			}
				}
	});
	
	send_enquiry.setOnClickListener(new View.OnClickListener() {					
		@Override
		public void onClick(View v) {
			final SearchModel _model = data.get(position);
			//Go to the enquiry screen for this rug
			Intent _enquiry = new Intent(getActivity(), EnquirySizeList.class);
			// These five values are EnquirySizeList's input. They are set before startActivity,
			// and each press overwrites the previous rug's values.
			DataHolderClass.getInstance().set_rugSize(_model.getSize());
			DataHolderClass.getInstance().set_ed1(_model.getCollection_name());
			DataHolderClass.getInstance().set_ed2(_model.getRugno());
			DataHolderClass.getInstance().set_ed3(_model.getColor());
			DataHolderClass.getInstance().set_ed4(_model.getImg());
			startActivity(_enquiry);
			getActivity().overridePendingTransition(R.anim.push_out_to_bottom, 0);
		
		}
	});
	
	check_description.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			try {
				String _des = _model.getDescription();
				// Any exception from reading the description or building the dialog is caught
				// here, and the page stays as it was.
				_DescriptionPopup(_des);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	});

	
		try {
			 String _path = sdPath + "/" + "HriRugs" + "/" + _model.getImg();
			File image = new File(_path);
			if (image.exists()) {
			try {
			// Same lookup as the strip's, but with 180 as the target width. The fallback bitmap
			// also goes through AQuery.
			aquery.id(_img).image(image,180);
				} catch (Exception e) {
				e.printStackTrace();
				}
				} else {
				try {
					myBitmap = ((BitmapDrawable) _ctx.getResources().getDrawable(R.drawable.c)).getBitmap();
					aquery.id(_img).image(myBitmap);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					System.gc();
				}	
			}
	} catch (Exception e) {
		e.printStackTrace();
	}
				
	//Add the view
	((ViewPager) container).addView(itemView);
	
	return itemView;
	}
	
	
	//RETURN BOOLEAN
	@Override
	public boolean isViewFromObject(View view, Object object) {
	// The page object is the inflated root, so img_des_inflator's root must be a ScrollView for
	// this cast and the one in destroyItem.
	return view == ((ScrollView) object);
	}
 }
/**
 * Zooms and fades pages as they leave the centre. position is 0 for the centred page and -1 or 1
 * one full page left or right.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.7f;
    private static final float MIN_ALPHA = 0.4f;

    @Override
    public void transformPage(View view, float position) {
        // Pages beyond one page away only get alpha 0. Their scale and translation stay at
        // whatever was last set while they were in range.
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Example: position 0.2 gives scaleFactor 0.8. On a 600 by 1000 page that gives
            // horzMargin 60 and vertMargin 100. Pages at 0.3 and beyond stay at the 0.7 floor.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // Continuing the example at position 0.2, the page to the right is shifted by -60 + 50
            // = -10 px. A page on the left gets the mirror value, +10.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // For the alpha below, scaleFactor 0.8 gives 0.4 + (0.1 / 0.3) * 0.6 = 0.6. It runs
            // from 0.4 at the smallest scale to 1 for the centred page.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                    (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}

}
