/*
 * Holds one catalogue rug row, with every column kept as a String behind a getter and setter, so
 * numbers such as width, length and rank arrive as text and any parsing is left to the caller.
 * RugsDataModel and SendEnquiryData extend it without adding members, so a collection's rug, a
 * search result and an inquiry line all carry these same fields.
 */
package com.datamodel;

/**
 * One hri_rugs row: the 20 columns in the order DatabaseOpenHelper declares them.
 */
public class SearchModel {

	private String id;
	private String pid;
	/**
	 * Holds several sizes in one string, each followed by a comma, as in 5x8,8x10,;
	 * EnquirySizeList drops the last character before splitting on commas.
	 */
	private String size;
	/**
	 * Colourways of one design share this value: in the test catalogue rows 11 and 12 both carry
	 * 501 and differ only in color, img and default.
	 */
	private String rugno;
	private String type;
	private String category;
	private String collection_name;
	private String origin;
	private String material;
	private String color;
	/**
	 * Can hold HTML markup, as the test row's <b>Nova</b> in wool does; it is kept here as raw
	 * text.
	 */
	private String description;
	private String width;
	private String length;
	private String misc;
	/**
	 * In the test catalogue this is a bare file name such as nova-red.png, not a full URL.
	 */
	private String img;
	private String design;
	/**
	 * The test catalogue's header calls this column default and fills it with 1 or 0.
	 */
	private String defaults;
	private String url;
	private String status;
	private String rank;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getRugno() {
		return rugno;
	}

	public void setRugno(String rugno) {
		this.rugno = rugno;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCollection_name() {
		return collection_name;
	}

	public void setCollection_name(String collection_name) {
		this.collection_name = collection_name;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getMisc() {
		return misc;
	}

	public void setMisc(String misc) {
		this.misc = misc;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDesign() {
		return design;
	}

	public void setDesign(String design) {
		this.design = design;
	}

	public String getDefaults() {
		return defaults;
	}

	public void setDefaults(String defaults) {
		this.defaults = defaults;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}
}
