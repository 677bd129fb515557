package com.datamodel;

/**
 * A rug of a collection; it carries the same hri_rugs columns as a search result.
 */
public class RugsDataModel extends SearchModel {
}
