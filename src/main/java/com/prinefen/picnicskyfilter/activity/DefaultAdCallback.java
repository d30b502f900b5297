package com.prinefen.picnicskyfilter.activity;

final class DefaultAdCallback extends com.google.android.gms.ads.m.a_2	{
    DefaultAdCallback() {
    }

    @Override
    public void a() {
        super.a();
    }
}
