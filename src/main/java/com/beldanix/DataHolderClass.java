/*
 * Process-wide holder for rug-browsing state that screens share through getInstance: the chosen
 * rug's descriptive strings, the rug list, a selected index and position, color fields, five _ed
 * strings and two enquiry lists. The first getInstance call creates the object, and every later
 * call returns that same object, so a value set by one caller is seen by all. Most string fields
 * start as "" and the two ints start at 0. _colorways and _list start as null. The list getters
 * return the stored lists themselves, not copies.
 */
package com.beldanix;

import com.datamodel.RugsDataModel;
import com.datamodel.SendEnquiryData;

import java.util.ArrayList;

public class DataHolderClass {

	/**
	 * No initializer, so get_colorways returns null until set_colorways is called, unlike the
	 * other string fields, which start empty.
	 */
	private String _colorways;
	
	private String _size="";
	
	private String _zoomImage="";
	
	private String _enquiryScreenImage="";

	private String _rugName="";
	
	/**
	 * Static, so the one instance and its state last as long as the class stays loaded.
	 */
	private static DataHolderClass dataObject=null;
	
	private String _rugSize="";
	
	private String _rugModel="";
	
	private String _rugMaterial="";
	
	private String _rugType="";
	
	private String _rugOrigin="";
	
	private String __rugdesign="";

	private String _breakSize="";
	
	/**
	 * Stays null until set_list is called, and holds the caller's list reference.
	 */
	private ArrayList<RugsDataModel> _list;

	private String _collName="";
	
	private int _selectedIndex;
	
	private String color_name="";
	
	private int pos;
	
	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private DataHolderClass(){}
	
	private ArrayList<SendEnquiryData> data=new ArrayList<SendEnquiryData>();
	/**
	 * Grows only through setGetmodel, and no method here removes entries from it.
	 */
	private ArrayList<SendEnquiryData> _enquiryList=new ArrayList<SendEnquiryData>(); 
	
	private String _colorId="";
	
	private String _colorStatus="";
	
	private String _ed1=""; 
	
	private String _ed2=""; 
	
	private String _ed3=""; 
	
	private String _ed4=""; 
	
	public String get_ed1() {
		return _ed1;
	}

	public void set_ed1(String _ed1) {
		this._ed1 = _ed1;
	}

	public String get_ed2() {
		return _ed2;
	}

	public void set_ed2(String _ed2) {
		this._ed2 = _ed2;
	}

	public String get_ed3() {
		return _ed3;
	}

	public void set_ed3(String _ed3) {
		this._ed3 = _ed3;
	}

	public String get_ed4() {
		return _ed4;
	}

	public void set_ed4(String _ed4) {
		this._ed4 = _ed4;
	}

	public String get_ed5() {
		return _ed5;
	}

	public void set_ed5(String _ed5) {
		this._ed5 = _ed5;
	}

	/**
	 * Declared after its accessors, but field initializers still run when the object is built, so
	 * get_ed5 returns "" before any set.
	 */
	private String _ed5="";

	public String get_colorId() {
		return _colorId;
	}

	public void set_colorId(String _colorId) {
		this._colorId = _colorId;
	}

	public String get_colorStatus() {
		return _colorStatus;
	}

	public void set_colorStatus(String _colorStatus) {
		this._colorStatus = _colorStatus;
	}

	/**
	 * Creates the object only when dataObject is null, then returns the cached instance on this
	 * and every later call.
	 */
	public static DataHolderClass getInstance(){
		if(dataObject==null){
			dataObject=new DataHolderClass();
		}return dataObject;
	}

	public String get_colorways() {
		return _colorways;
	}

	public void set_colorways(String _colorways) {
		this._colorways = _colorways;
	}

	public String get_size() {
		return _size;
	}

	public void set_size(String _size) {
		this._size = _size;
	}

	public String get_zoomImage() {
		return _zoomImage;
	}

	public void set_zoomImage(String _zoomImage) {
		this._zoomImage = _zoomImage;
	}

	public String get_enquiryScreenImage() {
		return _enquiryScreenImage;
	}

	public void set_enquiryScreenImage(String _enquiryScreenImage) {
		this._enquiryScreenImage = _enquiryScreenImage;
	}

	public String get_rugName() {
		return _rugName;
	}

	public void set_rugName(String _rugName) {
		this._rugName = _rugName;
	}

	public String get_rugSize() {
		return _rugSize;
	}

	public void set_rugSize(String _rugSize) {
		this._rugSize = _rugSize;
	}

	public String get_rugModel() {
		return _rugModel;
	}

	public void set_rugModel(String _rugModel) {
		this._rugModel = _rugModel;
	}

	public String get_rugMaterial() {
		return _rugMaterial;
	}

	public void set_rugMaterial(String _rugMaterial) {
		this._rugMaterial = _rugMaterial;
	}

	public String get_rugType() {
		return _rugType;
	}

	public void set_rugType(String _rugType) {
		this._rugType = _rugType;
	}

	public String get_rugOrigin() {
		return _rugOrigin;
	}

	public void set_rugOrigin(String _rugOrigin) {
		this._rugOrigin = _rugOrigin;
	}

	public String get__rugdesign() {
		return __rugdesign;
	}

	public void set__rugdesign(String __rugdesign) {
		this.__rugdesign = __rugdesign;
	}

	public String get_breakSize() {
		return _breakSize;
	}

	public void set_breakSize(String _breakSize) {
		this._breakSize = _breakSize;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	/**
	 * Returns the stored reference, so callers that change the list change the holder's list too.
	 */
	public ArrayList<RugsDataModel> get_list() {
		return _list;
	}

	public void set_list(ArrayList<RugsDataModel> _list) {
		this._list = _list;
	}

	public String get_collName() {
		return _collName;
	}

	public void set_collName(String _collName) {
		this._collName = _collName;
	}

	public int get_selectedIndex() {
		return _selectedIndex;
	}

	public void set_selectedIndex(int _selectedIndex) {
		this._selectedIndex = _selectedIndex;
	}

	public String getColor_name() {
		return color_name;
	}

	public void setColor_name(String color_name) {
		this.color_name = color_name;
	}

	public ArrayList<SendEnquiryData> getData() {
		return data;
	}

	public void setData(ArrayList<SendEnquiryData> data) {
		this.data = data;
	}

	/**
	 * Returns the live enquiry list built up by setGetmodel, not the data list.
	 */
	public ArrayList<SendEnquiryData> getGetmodel() {
		return _enquiryList;
	}

	/**
	 * Appends instead of replacing, so calling it twice with the same object adds that object
	 * twice.
	 */
	public void setGetmodel(SendEnquiryData getmodel) {
		this._enquiryList.add(getmodel);
	}
	
	private ArrayList<String> iList=new ArrayList<String>();

	public ArrayList<String> getiList() {
		return iList;
	}

	/**
	 * Replaces the reference, so the list passed in becomes the shared list.
	 */
	public void setiList(ArrayList<String> iList) {
		this.iList = iList;
	}

}
