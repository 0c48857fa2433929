package com.weltavia.hindinews.model.config;

/**
 * The channel's nested "vast" object; no member of it is read.
 */
public class Vast {
}
