package com.facebook.ads.internal.view.d.a;

public class r extends com.facebook.ads.internal.g.t {
}
