/*
 * Empty event type with no fields or methods of its own.
 */
package com.facebook.ads.internal.view.d.a;

public class g extends com.facebook.ads.internal.g.t {
}
