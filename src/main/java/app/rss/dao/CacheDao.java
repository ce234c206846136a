package app.rss.dao;

/**
 * The cache binding that NewsRepositoryFactory resolves next to the other stores; its provider
 * opens the RSS database before handing it out. It holds no state of its own.
 */
public final class CacheDao {
}
