/*
 * Empty marker interface that lets channels, items and title pages share one list type.
 */
package org.pelsatra.rss.data.model.item.services

interface ServicesPage
