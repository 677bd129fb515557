package com.datamodel;

/**
 * One inquiry line: the rug's collection name, rug number, colour and image, and the chosen size.
 */
public class SendEnquiryData extends SearchModel {
}
