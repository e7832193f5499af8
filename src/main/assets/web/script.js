// Connects to the phone's frame server (port from index.html) and shows each JPEG frame it sends.
var port = document.body.getAttribute('data-ws-port');
var status = document.getElementById('status');
var screen = document.getElementById('screen');
var socket = new WebSocket('ws://' + location.hostname + ':' + port);
socket.onmessage = function (event) {
    if (typeof event.data === 'string' && event.data.indexOf('data:image/jpeg;base64,') === 0) {
        screen.src = event.data;
    } else {
        status.textContent = '已连接';
    }
};
socket.onclose = function () {
    status.textContent = '连接已断开';
};
