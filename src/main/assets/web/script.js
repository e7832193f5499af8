// Connects to the phone's frame server (port from index.html, key from this page's address) and shows each JPEG frame
// it sends.
var port = document.body.getAttribute('data-ws-port');
var statusView = document.getElementById('status');
var screenView = document.getElementById('screen');
var socket = new WebSocket('ws://' + location.hostname + ':' + port + '/' + location.search);
socket.onmessage = function (event) {
    if (typeof event.data === 'string' && event.data.indexOf('data:image/jpeg;base64,') === 0) {
        screenView.src = event.data;
    } else {
        statusView.textContent = '已连接';
    }
};
socket.onclose = function () {
    statusView.textContent = '连接已断开';
};
