/*
 * Holds the backend base address as a public, non-final static, so any code can reassign it.
 */
package com.garrofen.technology.nameworld.config;

public class Configuration {

    public static String SITE_URL = "http://backend.example/";
}
