package com.dd.doordash.base.models;

/**
 * The delivery district of a user. No part of it is read yet.
 */
public class District {
}
