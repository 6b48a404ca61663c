package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import app.desty.chat.common.utils.glide.OkHttpModule;

import java.util.Collections;
import java.util.Set;

/**
 * Generated-style: the class Glide's annotation processor writes for the app's {@code @GlideModule}
 * (no annotation processor runs in this build). Glide finds it by this name at its first use; it runs
 * the library modules on the class path (OkHttp's), then the app's {@link OkHttpModule}.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final OkHttpModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new OkHttpModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    new com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }
}
