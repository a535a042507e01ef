/* 银行支付页加载完成后注入：把银行页面回传的支付结果交给 H5PayActivity 注入的 JS 对象 */
window.toPingAnPayResponse = function (result) {
    window.JS.toPingAnPayResponse(String(result));
};
window.toABCPayResponse = function (result) {
    window.JS.toABCPayResponse(String(result));
};
window.toBOCPayResponse = function (result) {
    window.JS.toBOCPayResponse(String(result));
};
