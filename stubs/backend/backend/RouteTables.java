package backend;

/**
 * The one place that lists the backend stand-in's route tables: each part writes its endpoints in
 * its own table and adds one line here.
 */
final class RouteTables {

    static final Backend.RouteTable[] TABLES = {
        new StartRoutes(),
        new BaseRoutes(),
        new WelfareRoutes(),
        new DownloadRoutes(),
        new ForumSharedRoutes(),
        new ForumRoutes(),
        new ForumUserRoutes(),
        new FindRoutes(),
        new ForumScreensRoutes(),
        new VideoRoutes(),
        new AppcenterRoutes(),
        new AppcenterNewGameRoutes(),
        new AppcenterCommonListRoutes(),
        new AppcenterTagRoutes(),
        new AppyuanRoutes(),
        new AppyuanMessageRoutes(),
        new AppyuanCheckRoutes(),
        new AppgiftsRoutes(),
        new AppdetailRoutes(),
        new AppcommentsRoutes(),
        new AppshareRoutes(),
        new TransactionRoutes(),
        new SandboxRoutes(),
        new UserRoutes(),
        new UserAssetsRoutes(),
        new OssRoutes(),
        new UserVerificationRoutes(),
    };

    private RouteTables() {
    }
}
