package com.selmetix.speed.business.model;

/**
 * A group of the user's optional stocks (a node of the group tree).
 */
public class RalraTorTreeGroupModel {
}
