/*
 * Converts response bodies only, by deferring to Retrofit's scalars factory, so String return
 * types get the raw body text.
 */
package com.common.baselibrary.request;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Hands the reply on as text: the callers parse the JSON themselves.
 */
public class Retrofit2ConverterFactory extends Converter.Factory {
    private final Converter.Factory scalars = ScalarsConverterFactory.create();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For types the scalars factory does not cover this returns null, which lets Retrofit try
        // the next registered factory.
        return scalars.responseBodyConverter(type, annotations, retrofit);
    }
}
