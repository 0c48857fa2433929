// Stand-in for the comments plugin's script (served by the news-server stand-in): each
// "fb-comments" box shows the story it is for and that it has no comments yet.
(function () {
  var boxes = document.getElementsByClassName('fb-comments');
  for (var i = 0; i < boxes.length; i++) {
    var box = boxes[i];
    box.innerHTML = '<p><b>Comments</b></p><p>No comments yet on ' + box.getAttribute('data-href') + '</p>';
  }
})();
