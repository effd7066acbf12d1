/*
 * Dagger module that supplies the fragment's host activity as a Context qualified Activity, per
 * FragmentScope. getActivity is read when the provider runs, so the fragment must be attached to
 * an activity at that moment.
 */
package com.jh.frame.di.module;

import android.content.Context;

import com.jh.frame.base.BaseFragment;
import com.jh.frame.di.scope.ContextLife;
import com.jh.frame.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private BaseFragment fragment;

    public FragmentModule(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    @ContextLife("Activity")
    public Context provideContext() {
        return fragment.getActivity();
    }
}
