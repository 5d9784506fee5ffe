package com.dd.doordash.base.models;

/**
 * The short cart the create, patch and current-cart endpoints return. Callers read its id only.
 */
public class SkinnyOrderCart extends OrderCartV2 {
}
