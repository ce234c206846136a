/*
 * Supplies the widget's list factory. onCreate takes the NewsRepository from the app component,
 * and every onGetViewFactory call builds a new WidgetViewsFactory with an empty item list, the
 * application context and that repository.
 */
package org.pelsatra.rss.ui.widget;

import app.dao.NewsRepository;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

import org.pelsatra.rss.DetikApp;

import widget.WidgetViewsFactory;

public class StackWidgetService extends RemoteViewsService {

    public NewsRepository newsRepository;

    @Override
    public final void onCreate() {
        super.onCreate();

        // onCreate runs before onGetViewFactory, so the repository is set by the time a factory is
        // built.
        newsRepository = ((DetikApp) getApplicationContext()).appComponent.sessionRepositoryProvider.get();
    }

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        NewsRepository repository = this.newsRepository;
        WidgetViewsFactory factory = new WidgetViewsFactory();
        factory.items = new ArrayList<>();
        factory.context = applicationContext;
        factory.deps = repository;
        return factory;
    }
}
