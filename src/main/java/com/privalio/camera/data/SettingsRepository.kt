package com.privalio.camera.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process for "privalio_settings"; never open a second one on
 * that file.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "privalio_settings")
