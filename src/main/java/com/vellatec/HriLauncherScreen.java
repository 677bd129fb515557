/*
 * Runs the launcher screen: it wires five bottom tabs to fragment navigation and runs a one-time
 * background catalog sync. On start, SetDataOperations reads the "KEYS" preference. An empty value
 * means no sync has finished yet, so the screen runs CreateSyncDb when online and shows the
 * no-internet dialog when not. Any other value starts the CheckForUpdate service instead.
 * CreateSyncDb parses an XML index for the sync URL and the image URLs, drops images already on
 * the card, stores the JSON rows and colours through DatabaseConnector, and returns non-null only
 * if every step finished. The tab flags record which tab's fragment was last added, so a repeated
 * tap adds nothing; onBackPressed clears them.
 */
package com.vellatec;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsaro.MyContext;
import com.beldanix.DataHolderClass;
import com.beldanix.HriConstants;
import com.datamodel.RugsDataModel;
import com.dorvivik.DatabaseConnector;
import com.httpfighter.HttpFighter;
import com.internet.ConnectionDetector;
import com.progressbar.ProgressHUD;
import com.solvefen.CheckForUpdate;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HriLauncherScreen extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Holds the "KEYS" flag: an empty value means the first sync has not completed, and "1" means
	 * it has.
	 */
	private SharedPreferences Hripref;
	/**
	 * Stores the sync URL under "UPDATE_URL", taken from the url attribute of the index's data
	 * tag.
	 */
	SharedPreferences HriUpdatePref;
	
	/**
	 * The activity itself, assigned at field initialisation so it can be used in onCreate.
	 */
	Context _ctx = this;
	MyContext _ctxx = MyContext.getInstance();
	DatabaseConnector connector;
	
	ConnectionDetector _cd;
	/**
	 * Set once in onCreate and not rechecked, so the first-run decision uses connectivity as it
	 * was at creation.
	 */
	Boolean _isInternetPresent = false;
	
	ProgressHUD mProgressHUD;
	
	private Dialog lDialog;
	
	/**
	 * Mirrors the "KEYS" preference, so it is read before the sync and set to "1" after a
	 * successful one.
	 */
	private String strCount = "";
	/**
	 * Filled while parsing the XML index and then used as the URL of the second request for the
	 * JSON rows.
	 */
	String last_Update = "";
	
	/**
	 * Server-style URLs rebuilt from the image file names already on the card; removeAll later
	 * subtracts them from image_List.
	 */
	private ArrayList<String> existing_data = new ArrayList<String>();
	/**
	 * Image URLs read from the index's img tags; after subtraction it holds only images not yet on
	 * the card.
	 */
	private ArrayList<String> image_List = new ArrayList<String>();
	
	ArrayList<RugsDataModel> data; 
	private TextView badge;
	
	ArrayList<String> _color = new ArrayList<String>();
	
	/**
	 * Each tab flag is true while that tab's fragment was the last one added; _check is true while
	 * the content tab is closed, so the next hri tap opens it rather than going back.
	 */
	private boolean _searchsc = false, _enquirysc = false, _contactsc = false, _moresc = false, _check = true;
	
	String sdPath = Environment.getExternalStorageDirectory().toString();
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hri_launcher_screen);
		
		_cd = new ConnectionDetector(getApplicationContext());
		// This is the only connectivity check, and SetDataOperations relies on it.
		_isInternetPresent = _cd.isConnectingToInternet();
		connector = new DatabaseConnector(_ctx);
		
		/*set Layout references*/
		SetLayoutRefrences();
		
		/*set data Operations*/
		SetDataOperations();
		
	}

	
	/*Here set references of Layout  { setlayoutreferences Function }*/
	private void SetLayoutRefrences() {
		// All five tabs share this activity's onClick, which switches on the view id.
		findViewById(R.id.hri).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		findViewById(R.id.inquiry_list).setOnClickListener(this);
		findViewById(R.id.contact).setOnClickListener(this);
		findViewById(R.id.more).setOnClickListener(this);
		
		// Shows the size of DataHolderClass's model list; it is written in onResume.
		badge = (TextView)findViewById(R.id.textview);
		
	}

	
	/*Here set Data Operations*/
	private void SetDataOperations() {
		Hripref = _ctx.getSharedPreferences("mypref", Context.MODE_PRIVATE);
		HriUpdatePref = _ctx.getSharedPreferences("Hri_Update_Prefrences", Context.MODE_PRIVATE);
		// The default of "" makes a missing key read as a first run.
		strCount = Hripref.getString("KEYS", strCount);
		if (strCount.equalsIgnoreCase("")) {
			
			/*first run: download all data if online*/
			if (_isInternetPresent) {
				WriteData();
				
			} else {
				NoInternet();
			}
		}else
		{
			
			// The update service is started through the MyContext singleton rather than through
			// this activity.
			MyContext.getInstance().startService(new Intent(HriLauncherScreen.this, CheckForUpdate.class));
		}
	}

	/**
	 * Starts the first-run sync; in this code it is called only from SetDataOperations when
	 * online.
	 */
	public void WriteData() {

		new CreateSyncDb().execute();

	}

	/**
	 * Runs the whole first-run sync off the main thread. It returns "synced" only after the index,
	 * rows and colours all load, and null on any exception; onPostExecute branches on that result.
	 */
	private class CreateSyncDb extends AsyncTask<String, String, String>
			implements DialogInterface.OnCancelListener {


		@Override
		protected void onPreExecute() {

			// This task is passed as the cancel listener, but setCancelable(false) keeps the HUD
			// up until onPostExecute dismisses it.
			mProgressHUD = ProgressHUD.show(HriLauncherScreen.this, getString(R.string.progress_message), true, true,this);
					mProgressHUD.setCancelable(false);
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(String... params) {
		try {
				
				/*Make directory in sd card for download images*/
				File hri_directory = new File(HriConstants.SDCARD_PATH+"/HriRugs/");
				
				// The folder is new, so there are no files to list; .nomedia keeps the media
				// scanner from indexing the downloaded images.
				if (!hri_directory.exists()) {
					hri_directory.mkdirs();
					new File(hri_directory, ".nomedia").createNewFile();
					
					}else
					{
						// Each existing file name is turned into the URL it would have under the
						// image base, so it can be matched exactly against index URLs; listFiles
						// returns null on an I/O error, hence the check.
						File[] files = hri_directory.listFiles();
						if (files != null) {
					for (File file : files) {

						// here get name of image from sd Card

						String StrImangName = file.getName();

						// here we create Url Path of that Urls

						String Urlstr = "http://api.catalog.example/HRIContent/2/images/"
								+ StrImangName;
						existing_data.add(Urlstr);

					}
				}

						
						
					}
					// Collects one RugsDataModel per JSON row parsed below.
					data = new ArrayList<RugsDataModel>();
					data.clear();
					// Cleared so a rerun of the task does not keep URLs from an earlier pass.
					image_List.clear();
					
					/*gives all data*/
					String res = HttpFighter.ExecuteData(Uri.encode("http://api.catalog.example/API/API_senddata_hri.php?access_code=ACCESS_CODE&lastdate=01/01/2000%2000:00:00", "@#&=*+-_.,:!?()/~'%"));
					
					//get Urls from Server for images stored
					try {
						 // Reads the XML index with a pull parser; only start tags named data or
						 // img are acted on.
						 XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
						   factory.setNamespaceAware(true);
						   XmlPullParser xpp = factory.newPullParser();
						   
					       xpp.setInput(new StringReader(res));
					      
					       int eventType = xpp.getEventType();
					      
					       // Walks the events until END_DOCUMENT; the START_DOCUMENT and
					       // END_DOCUMENT branches do nothing.
					       while(eventType != XmlPullParser.END_DOCUMENT)
					       {
					            if(eventType == XmlPullParser.START_DOCUMENT)
					            {
					
					            }
					            else if(eventType == XmlPullParser.END_DOCUMENT)
					            {
					
					            }
					            else if(eventType == XmlPullParser.START_TAG)
					            {
					                String _name = xpp.getName();
					                // A data tag's url attribute is saved to preferences and kept
					                // in last_Update; if there are several data tags, the last one
					                // wins.
					                if(_name.equalsIgnoreCase("data")){
					                	String urlForDb = xpp.getAttributeValue(null, "url");
					                	SharedPreferences.Editor prefsEditor = HriUpdatePref.edit();
					                	
					                	last_Update = urlForDb;
					                	prefsEditor.putString("UPDATE_URL", last_Update);
										prefsEditor.commit();
										
                                      }
                                    else if(_name.equalsIgnoreCase("img")){
                                    
                                    // The second attribute is read by position, not by name, so
                                    // the img tag's attribute order decides which value is taken;
                                    // each URL goes both into image_List and into the database.
                                    String _imgUrl = xpp.getAttributeValue(1);
					                
                                    image_List.add(_imgUrl);
                                    
                                    connector.InsertUrls(_imgUrl);
                                    
                                    
            					}
			           
					            		}
					       
					            eventType = xpp.next(); 
					                                        
					       }
				
					} catch (Exception e) {
					
						// A parse error is only logged, and the sync continues with whatever was
						// collected before it.
						e.printStackTrace();
					}

					/*Now drop images that already exist on sd card*/
					try{
					// removeAll drops every index URL that equals a rebuilt card URL; for example,
					// index [a.jpg, b.jpg] with a.jpg on the card leaves [b.jpg].
					if (existing_data.size() > 0) {
						
						
						image_List.removeAll(existing_data);
					} 
					
					
					
					// The remaining download list is stored in the DataHolderClass singleton for
					// other code to read.
					DataHolderClass.getInstance().setiList(image_List);
					
					/*this is for sync Api*/
					
					String res2 =HttpFighter.ExecuteData(Uri.encode(last_Update, "@#&=*+-_.,:!?()/~'%"));
					
					// The response must be a JSON array; anything else throws to the catch below,
					// and the task returns null.
					JSONArray jsonarray = new JSONArray(res2);
					
					// Rows that an earlier, failed sync left behind are dropped, so they are not
					// stored twice.
					connector.DeleteData();
					
					// Each element's "p" array holds single-key objects in a fixed order, from id
					// at index 0 to rank at 19. A missing position or key throws and aborts the
					// rest of the sync.
					for (int i = 0; i < jsonarray.length(); i++) {
						
						RugsDataModel model = new RugsDataModel();

						JSONObject jsonobject = jsonarray.getJSONObject(i);
						
						JSONArray jarr = jsonobject.getJSONArray("p");
						
						JSONObject _ObjId = jarr.getJSONObject(0);
						
						String id = _ObjId.getString("id");
						
						model.setId(id);
					
						JSONObject _ObjPid = jarr.getJSONObject(1);
						
						String pid = _ObjPid.getString("pid");
						
						model.setPid(pid);

						
						JSONObject _ObjSize = jarr.getJSONObject(2);
						
						String size = _ObjSize.getString("size");
						
						model.setSize(size);

						JSONObject _ObjRugno = jarr.getJSONObject(3);
						
						String rugno = _ObjRugno.getString("rugno");
						
						model.setRugno(rugno);

						
						JSONObject _ObjType = jarr.getJSONObject(4);
						
						String type = _ObjType.getString("type");
						
						model.setType(type);
						
						
						JSONObject _ObjCategory = jarr.getJSONObject(5);
						
						String category = _ObjCategory.getString("category");
						
						model.setCategory(category);

						JSONObject _ObjCollection_name = jarr.getJSONObject(6);
						
						String collection_name = _ObjCollection_name.getString("collection_name");
						
						model.setCollection_name(collection_name);

						
						JSONObject _ObjOrigin = jarr.getJSONObject(7);
						
						String origin = _ObjOrigin.getString("origin");
						
						model.setOrigin(origin);

						
						JSONObject _ObjMaterial = jarr.getJSONObject(8);
						
						String material = _ObjMaterial.getString("material");
						
						model.setMaterial(material);

						
						JSONObject _ObjColor = jarr.getJSONObject(9);
						
						String color = _ObjColor.getString("color");
						
						model.setColor(color);

						
						JSONObject _ObjDescription = jarr.getJSONObject(10);
						
						String description = _ObjDescription.getString("description");
						
						model.setDescription(description);

						JSONObject _ObjWidth = jarr.getJSONObject(11);
						
						String width = _ObjWidth.getString("width");
						
						model.setWidth(width);

						
						JSONObject _ObjLength = jarr.getJSONObject(12);
						
						String length = _ObjLength.getString("length");
						
						model.setLength(length);

						JSONObject _ObjMisc = jarr.getJSONObject(13);
						
						String misc = _ObjMisc.getString("misc");
						
						model.setMisc(misc);

						
						JSONObject _ObjImg = jarr.getJSONObject(14);
						
						String img = _ObjImg.getString("img");
						
						model.setImg(img);

						
						JSONObject _ObjDesign = jarr.getJSONObject(15);
						
						String design = _ObjDesign.getString("design");
						
						model.setDesign(design);

						
						JSONObject _ObjDefaults = jarr.getJSONObject(16);
						
						// The key read here is "default", while the model field is named defaults.
						String defaults = _ObjDefaults.getString("default");
						
						model.setDefaults(defaults);

						
						JSONObject _ObjUrl = jarr.getJSONObject(17);
						
						String url = _ObjUrl.getString("url");
						
						model.setUrl(url);

						
						JSONObject _ObjStatus = jarr.getJSONObject(18);
						
						String status = _ObjStatus.getString("status");
						
						model.setStatus(status);

						JSONObject _ObjRank = jarr.getJSONObject(19);
						
						String rank = _ObjRank.getString("rank");
					
						model.setRank(rank);
					 
						 
						// The row is kept in memory and also written to SQL through InsertNote,
						// with the same twenty values in the same order.
						data.add(model);
					 
						 
						// store row in sql database 
						
						
				connector.InsertNote(id, pid, size, rugno, type, category, collection_name, origin, material, color, description, width, length, misc, img, design, defaults, url, status, rank);
				
				
					}
					
					//get Rug Colors
					
					String colors = HttpFighter.ExecuteData(Uri.encode("http://api.catalog.example/hripanel/color.php?userid=2", "@#&=*+-_.,:!?()/~'%"));
					
					// The colour response is an object whose "LIST OF COLORS" array holds arrays
					// of objects, each with a "color" key.
					JSONObject jobj = new JSONObject(colors);
					
					JSONArray jarray = jobj.getJSONArray("LIST OF COLORS");
					
					for (int i = 0; i < jarray.length(); i++) {
						
						JSONArray jarrays = jarray.getJSONArray(i);
						
						for (int j = 0; j < jarrays.length(); j++) {
							
							JSONObject _obj = jarrays.getJSONObject(j);
							
							String getcolor = _obj.getString("color");
							
							// Each colour is inserted as it is read; this loop does not filter
							// duplicates.
							connector.InsertColor(getcolor);
							
							_color.add(getcolor);
							
						}
						
					}
					
					// Reached only when the index, the rows and the colours all came through.
					return "synced";
				}catch(Exception e){
					// Any failure after the folder step lands here, is logged, and falls through
					// to return null.
					e.printStackTrace();
					
				}	
					
					
			} catch (Exception e) {
				// Catches failures in creating or listing the image folder.
				e.printStackTrace();
			}

			// Null tells onPostExecute that the sync did not complete.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try 
			{
				// A failed or partial first sync is not marked done, so the next start syncs again.
				if (result == null) {
					// The HUD is dismissed before the no-internet dialog appears over the screen.
					mProgressHUD.dismiss();
					NoInternet();
					return;
				}
				// Writing "1" sends the next launch down the update-service path instead of a full
				// sync.
				strCount = "1";
				SharedPreferences.Editor prefsEditor = Hripref.edit();
				prefsEditor.putString("KEYS", strCount);
				prefsEditor.commit();
				
				// Sends a broadcast with this action once the first sync has finished.
				Intent in = new Intent("com.bg.services.hri");
				sendBroadcast(in);
				// Shows the updating dialog; its cancel button is handled by onClick's R.id.cancel
				// case.
				_Updating();
				mProgressHUD.dismiss();
				
				
			} catch (Exception e) {
				// The HUD is still dismissed if preference writing or the dialogs throw.
				e.printStackTrace();
				mProgressHUD.dismiss();
			}
		}


		/**
		 * Empty, because the HUD is made non-cancelable in onPreExecute.
		 */
		public void onCancel(DialogInterface dialog) {

		}
	}
	
	@Override
	public void onClick(View v) {
	
		switch (v.getId()) {
		
		case R.id.hri:

			// The first tap adds ContentScreenFragment and clears _check; the next tap pops the
			// back stack through onBackPressed and resets every flag.
			if (_check) 
			{
				ContentScreenFragment _content = new ContentScreenFragment();
				
				_LoadFragment(_content, 1, false);
				_check =false;
			}else
			{
				onBackPressed();
				_check = true;
				_searchsc = false;
				_enquirysc = false;
				_contactsc = false;
				_moresc = false;
			}

			break;
			
		case R.id.search:
			
			// If search is already current, _LoadFragment is called with true and a null fragment,
			// which does nothing, so repeat taps do not stack copies.
			if (_searchsc) 
			{
				_LoadFragment(null, 2, true);
			}else
			{
				_searchsc = true;
				_enquirysc = false;
				_contactsc = false;
				_moresc = false;
				SearchScreenFragment _search = new SearchScreenFragment();
				
				_LoadFragment(_search, 2, false);
			}
			

			break;
				
		case R.id.inquiry_list:

			// Same pattern as search: a repeat tap adds nothing, otherwise only the enquiry flag
			// is set and a new fragment is added.
			if (_enquirysc) 
			{				
				_LoadFragment(null, 3, true);
			}else
			{
				_enquirysc = true;
				_searchsc = false;
				_contactsc = false;
				_moresc = false;
				
				EnquiryScreenFragment _inquiry = new EnquiryScreenFragment();
				
				_LoadFragment(_inquiry, 3, false);
			}
			break;
			
		case R.id.contact:
				// Same repeat-tap guard for the contact tab.
				if (_contactsc) 
				{				
					_LoadFragment(null, 4, true);
				}else
				{
					_contactsc = true;
					_searchsc = false;
					_enquirysc = false;
					_moresc = false;
					ContactUsScreenFragment _contact = new ContactUsScreenFragment();
					
					_LoadFragment(_contact, 4, false);
				}
	
			break;
			
		case R.id.more:
				// Same guard for the more tab.
				if (_moresc) 
				{				
					_LoadFragment(null, 5, true);
				}else
				{
					_moresc = true;
					_searchsc = false;
					_enquirysc = false;
					_contactsc = false;
					// Resetting _check means the next hri tap adds the content fragment again
					// instead of going back.
					_check = true;
					MoreScreenFragment _more = new MoreScreenFragment();
					
					_LoadFragment(_more, 5, false);
				}
	
			break;
		// The cancel button of both dialogs routes here and closes whichever dialog lDialog last
		// referred to.
		case R.id.cancel:
			
			lDialog.dismiss();
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Adds the fragment over R.id.container, leaving earlier fragments in place, and pushes it
	 * onto the back stack so Back removes it. It acts only when _addToBackStack is false, and
	 * callers pass true to mean no change.
	 */
	public void _LoadFragment(Fragment _frag ,Integer index, Boolean _addToBackStack)
	{
		if (!_addToBackStack) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction	fragmentTransaction = fragmentManager.beginTransaction();
			// Uses the enter animation when the fragment is added and the remove animation when it
			// is popped.
			fragmentTransaction.setCustomAnimations(R.anim.enter_new_screen,0,0,R.anim.remove_fragment);
			fragmentTransaction.add(R.id.container, _frag);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		
		}

	}
	
	@Override
	public void onBackPressed() {
		// Any back press clears the four tab flags so the next tab tap adds a fresh fragment;
		// _check is left as it is.
		_searchsc = false;
		_enquirysc = false;
		_contactsc = false;
		_moresc = false;
		
		super.onBackPressed();
	}

	/*Here if there is no Internet Dialog appeared*/
	public void NoInternet() {
		// Builds a non-cancelable dialog that only its cancel button, handled in onClick, can
		// close.
		lDialog = new Dialog(this);
		// The transparent window lets only the dialog layout's own background show.
		lDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		lDialog.setContentView(R.layout.dailogboxconfirm);
		lDialog.setCancelable(false);
		Button _cancel = (Button) lDialog.findViewById(R.id.cancel);
		_cancel.setOnClickListener(this);
		lDialog.show();
	}
	
	/**
	 * Deletes depth-first, files before the directory itself, and returns only the result of
	 * deleting path. It returns true early when listFiles is null, and it ignores the results from
	 * nested directories.
	 */
	public static boolean _DeleteDirectory(File path) {
	    if( path.exists() ) {
	      File[] files = path.listFiles();
	      if (files == null) {
	          return true;
	      }
	      for(int i=0; i<files.length; i++) {
	         if(files[i].isDirectory()) {
	        	 _DeleteDirectory(files[i]);
	         }
	         else {
	           files[i].delete();
	         }
	      }
	    }
	    return( path.delete() );
}
	
	
	/**
	 * Same dialog setup as NoInternet but with the updating layout; it replaces the lDialog
	 * reference.
	 */
	public void _Updating() {
		lDialog = new Dialog(this);
		lDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		lDialog.setContentView(R.layout.updating);
		lDialog.setCancelable(false);
		Button _cancel = (Button) lDialog.findViewById(R.id.cancel);
		_cancel.setOnClickListener(this);
		lDialog.show();
	}



	@Override
	protected void onResume() {
		super.onResume();
		try {
			
			// The count is written only when the list is non-empty; any exception, such as a null
			// list, is only logged.
			if (DataHolderClass.getInstance().getGetmodel().size() > 0) {
	
				badge.setText(""+DataHolderClass.getInstance().getGetmodel().size());
	
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
}
