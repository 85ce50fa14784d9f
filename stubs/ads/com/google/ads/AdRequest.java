// A plain stand-in for the ad service's SDK (not the real one): a request that asks for nothing.
package com.google.ads;

public class AdRequest {
}
